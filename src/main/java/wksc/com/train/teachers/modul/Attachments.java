/*
 * Wraps one attachment id for passing through a Parcel; the protected Parcel constructor is the
 * only constructor, so outside this package and subclasses new instances come only through
 * CREATOR.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态的一个附件(图片或视频)，attachmentId 即文件服务器上的文件 id
 */
public class Attachments implements Parcelable {

    private String attachmentId;

    public String getAttachmentId() {
        return attachmentId;
    }

    /**
     * Reads back the single string that writeToParcel wrote.
     */
    protected Attachments(Parcel in) {
        attachmentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachments> CREATOR = new Creator<Attachments>() {
        @Override
        public Attachments createFromParcel(Parcel in) {
            return new Attachments(in);
        }

        @Override
        public Attachments[] newArray(int size) {
            return new Attachments[size];
        }
    };
}
