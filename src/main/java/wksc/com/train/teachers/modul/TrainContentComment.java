/*
 * Holds one note shown under a training video, with the author name, avatar, date and text all
 * read-only, and moves the four strings through a Parcel.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频下的一条笔记
 */
public class TrainContentComment implements Parcelable {

    private String userName;
    private String avatar;
    private String addDate;
    private String noteContent;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getNoteContent() {
        return noteContent;
    }

    /**
     * Reads userName, avatar, addDate and noteContent in writeToParcel's order; the date stays a
     * string, so no time parsing happens here.
     */
    protected TrainContentComment(Parcel in) {
        userName = in.readString();
        avatar = in.readString();
        addDate = in.readString();
        noteContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(addDate);
        dest.writeString(noteContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel calls this to rebuild notes, for example when a list of them is read back with
     * createTypedArrayList.
     */
    public static final Creator<TrainContentComment> CREATOR = new Creator<TrainContentComment>() {
        @Override
        public TrainContentComment createFromParcel(Parcel in) {
            return new TrainContentComment(in);
        }

        @Override
        public TrainContentComment[] newArray(int size) {
            return new TrainContentComment[size];
        }
    };
}
