/*
 * Holds one participant of a collaborative preparation activity in public string fields and makes
 * it Parcelable; the only constructor reads from a Parcel, so instances are built through CREATOR.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 协同备课的参与人(type 为 1 的是主讲教师)
 */
public class CooperativeParticipantInfo implements Parcelable {

    public String userId;
    public String userName;
    /**
     * type is kept as a string, so the lead-teacher marker is the string 1, not a number.
     */
    public String type;
    public String image;// 头像文件 id

    /**
     * Field order here must match writeToParcel: userId, userName, type, image.
     */
    protected CooperativeParticipantInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        type = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(type);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CooperativeParticipantInfo> CREATOR = new Creator<CooperativeParticipantInfo>() {
        @Override
        public CooperativeParticipantInfo createFromParcel(Parcel in) {
            return new CooperativeParticipantInfo(in);
        }

        @Override
        public CooperativeParticipantInfo[] newArray(int size) {
            return new CooperativeParticipantInfo[size];
        }
    };
}
