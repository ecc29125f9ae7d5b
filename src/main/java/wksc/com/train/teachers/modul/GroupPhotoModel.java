/*
 * Describes one uploaded file with names, an id, a type, an uploader and a Date, plus a selection
 * flag. It parcels the file fields in a fixed order. The Date is flattened to epoch milliseconds
 * with getTime on write and rebuilt with new Date(long) on read.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class GroupPhotoModel implements Parcelable{
    /**
     * isCheck is set through setCheck and is not among the parceled fields, so a copy rebuilt from
     * a parcel starts with it false.
     */
    public boolean isCheck;

    protected GroupPhotoModel(Parcel in) {
        filename = in.readString();
        fileid = in.readString();
        filetype = in.readString();
        uploadname = in.readString();
        // Turns the millisecond value written by writeToParcel back into a Date; for example, 0
        // becomes the Date at the start of the epoch.
        uploadTime = new Date(in.readLong());
        uploaduser = in.readString();
    }

    public static final Creator<GroupPhotoModel> CREATOR = new Creator<GroupPhotoModel>() {
        @Override
        public GroupPhotoModel createFromParcel(Parcel in) {
            return new GroupPhotoModel(in);
        }

        @Override
        public GroupPhotoModel[] newArray(int size) {
            return new GroupPhotoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeString(fileid);
        dest.writeString(filetype);
        dest.writeString(uploadname);
        // uploadTime must be non-null here, because getTime is called on it directly and a null
        // field throws NullPointerException.
        dest.writeLong(uploadTime.getTime());
        dest.writeString(uploaduser);
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private String filename;
    private String fileid;
    private String filetype;
    private String uploadname;
    private Date uploadTime;
    private String uploaduser;
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getUploadname() {
        return uploadname;
    }

    public void setUploadname(String uploadname) {
        this.uploadname = uploadname;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploaduser() {
        return uploaduser;
    }

    public void setUploaduser(String uploaduser) {
        this.uploaduser = uploaduser;
    }
}
