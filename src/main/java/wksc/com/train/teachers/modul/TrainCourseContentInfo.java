/*
 * Holds one course activity's details as thirteen strings and lets them travel between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point the framework calls
 * to rebuild an instance or to allocate an array of them.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainCourseContentInfo implements Parcelable {
	public String activityId;
	public String type;
	public String adress;
	public String date;
	public String studyTime;
	public String status;
	public String teacher;
	public String title;
	public String score;
	public String startTime;
	public String endTime;
	public String joinDate;
    public String completeDate;


    /**
     * Rebuilds an instance from a Parcel. Each readString must sit at the same position as its
     * writeString in writeToParcel, so adding or moving a field means changing both methods
     * together; otherwise values shift into the wrong fields.
     */
    protected TrainCourseContentInfo(Parcel in) {
        activityId = in.readString();
        type = in.readString();
        adress = in.readString();
        date = in.readString();
        studyTime = in.readString();
        status = in.readString();
        teacher = in.readString();
        title = in.readString();
        score = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        joinDate = in.readString();
        completeDate = in.readString();
    }

    public static final Creator<TrainCourseContentInfo> CREATOR = new Creator<TrainCourseContentInfo>() {
        @Override
        public TrainCourseContentInfo createFromParcel(Parcel in) {
            return new TrainCourseContentInfo(in);
        }

        @Override
        public TrainCourseContentInfo[] newArray(int size) {
            return new TrainCourseContentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null.
        dest.writeString(activityId);
        dest.writeString(type);
        dest.writeString(adress);
        dest.writeString(date);
        dest.writeString(studyTime);
        dest.writeString(status);
        dest.writeString(teacher);
        dest.writeString(title);
        dest.writeString(score);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(joinDate);
        dest.writeString(completeDate);
    }
}
