/*
 * Holds five string descriptions of a downloaded file and parcels them as five strings in
 * declaration order. Size and time are kept as text, not as numbers.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class DownLoadFileListInfo implements Parcelable {
    public String filePath;
    public String fileName;
    public String fileType;
    public String fileTime;
    public String fileSize;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.fileType);
        dest.writeString(this.fileTime);
        dest.writeString(this.fileSize);
    }

    /**
     * The no-argument constructor leaves every field null, so callers fill the public fields in
     * directly.
     */
    public DownLoadFileListInfo() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; reordering either side shifts
     * values into the wrong fields.
     */
    protected DownLoadFileListInfo(Parcel in) {
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.fileType = in.readString();
        this.fileTime = in.readString();
        this.fileSize = in.readString();
    }

    public static final Parcelable.Creator<DownLoadFileListInfo> CREATOR = new Parcelable.Creator<DownLoadFileListInfo>() {
        @Override
        public DownLoadFileListInfo createFromParcel(Parcel source) {
            return new DownLoadFileListInfo(source);
        }

        @Override
        public DownLoadFileListInfo[] newArray(int size) {
            return new DownLoadFileListInfo[size];
        }
    };
}
