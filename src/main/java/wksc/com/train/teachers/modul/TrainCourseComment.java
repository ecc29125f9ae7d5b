/*
 * A Parcelable comment record of five public Strings: date and time, content, head image, name and
 * comment type.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainCourseComment implements Parcelable {
    public String dateTime;
    public String content;
    public String headImage;
    public String name;
    public String commentsType;

    /**
     * The only declared constructor; it reads the five Strings in exactly the order writeToParcel
     * writes them, so reordering either side would swap values.
     */
    protected TrainCourseComment(Parcel in) {
        dateTime = in.readString();
        content = in.readString();
        headImage = in.readString();
        name = in.readString();
        commentsType = in.readString();
    }

    public static final Creator<TrainCourseComment> CREATOR = new Creator<TrainCourseComment>() {
        @Override
        public TrainCourseComment createFromParcel(Parcel in) {
            return new TrainCourseComment(in);
        }

        @Override
        public TrainCourseComment[] newArray(int size) {
            return new TrainCourseComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateTime);
        dest.writeString(content);
        dest.writeString(headImage);
        dest.writeString(name);
        dest.writeString(commentsType);
    }
}
