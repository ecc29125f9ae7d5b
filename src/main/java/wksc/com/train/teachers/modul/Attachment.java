/*
 * Carries one homework attachment and lets Android pass it between components as a Parcelable;
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作业的一个附件
 */
public class Attachment implements Parcelable {

    private String attachmentId;
    private String attachmentName;
    /**
     * businessId is set but not written to the parcel, so it comes back null after a parcel round
     * trip.
     */
    private String businessId;

    public Attachment() {
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them; adding a field means adding
     * it at the same position on both sides.
     */
    protected Attachment(Parcel in) {
        attachmentId = in.readString();
        attachmentName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentId);
        dest.writeString(attachmentName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
