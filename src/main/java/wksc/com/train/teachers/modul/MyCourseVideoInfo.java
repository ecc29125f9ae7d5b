/*
 * Carries seven string fields describing a course video and moves them between Android components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The only constructor takes a
 * Parcel.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCourseVideoInfo implements Parcelable {
    public String id;
    public String videoId;
    public String videoUrl;
    public String activityId;
    public String imgUrl;
    public String videoName;
    public String fullName;

    /**
     * Reads each string in exactly the order writeToParcel wrote it. The Parcel stores no field
     * names, so swapping two reads here would silently swap, say, videoId and videoUrl.
     */
    protected MyCourseVideoInfo(Parcel in) {
        id = in.readString();
        videoId = in.readString();
        videoUrl = in.readString();
        activityId = in.readString();
        imgUrl = in.readString();
        videoName = in.readString();
        fullName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(videoId);
        dest.writeString(videoUrl);
        dest.writeString(activityId);
        dest.writeString(imgUrl);
        dest.writeString(videoName);
        dest.writeString(fullName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyCourseVideoInfo> CREATOR = new Creator<MyCourseVideoInfo>() {
        @Override
        public MyCourseVideoInfo createFromParcel(Parcel in) {
            return new MyCourseVideoInfo(in);
        }

        @Override
        public MyCourseVideoInfo[] newArray(int size) {
            return new MyCourseVideoInfo[size];
        }
    };
}
