/*
 * Describes an image by its title, length, URL, thumbnail, id, attachment id and int type, and
 * flattens these for Parcel transfer. The first four are public fields. id, attachmentId and type
 * are private with accessors. All seven are written by writeToParcel and read back by the Parcel
 * constructor in the same order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class ClasspostImage implements Parcelable {
    public String imageTitle;
    /**
     * The length is held as a String, not a number, and is never parsed here.
     */
    public String imageLength;
    public String imageUrl;

    public String thumbnailImage;

    private String id;

    private String attachmentId;

    private int type;

    public ClasspostImage() {
    }

    protected ClasspostImage(Parcel in) {
        imageTitle = in.readString();
        imageLength = in.readString();
        imageUrl = in.readString();
        thumbnailImage = in.readString();
        id = in.readString();
        attachmentId = in.readString();
        // type is the only int, so it must stay paired with the writeInt call in the last slot of
        // writeToParcel.
        type = in.readInt();
    }

    public static final Creator<ClasspostImage> CREATOR = new Creator<ClasspostImage>() {
        @Override
        public ClasspostImage createFromParcel(Parcel in) {
            return new ClasspostImage(in);
        }

        @Override
        public ClasspostImage[] newArray(int size) {
            return new ClasspostImage[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageTitle);
        dest.writeString(imageLength);
        dest.writeString(imageUrl);
        dest.writeString(thumbnailImage);
        dest.writeString(id);
        dest.writeString(attachmentId);
        dest.writeInt(type);
    }
}
