/*
 * Holds four String values (partId, wordPath, count and oldpartId) and flattens them for Parcel
 * transfer, with CREATOR rebuilding instances.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 共笔文档内容实体类
 */

public class CooperativeFileInfo implements Parcelable{
    public String partId;
    public String wordPath;
    /**
     * count is a String, not a number, and is written and read as one.
     */
    public String count;
    public String oldpartId;


    /**
     * Reads the strings in the order writeToParcel writes them (partId, wordPath, count,
     * oldpartId), so both methods must change together.
     */
    protected CooperativeFileInfo(Parcel in) {
        partId = in.readString();
        wordPath = in.readString();
        count = in.readString();
        oldpartId = in.readString();
    }

    public static final Creator<CooperativeFileInfo> CREATOR = new Creator<CooperativeFileInfo>() {
        @Override
        public CooperativeFileInfo createFromParcel(Parcel in) {
            return new CooperativeFileInfo(in);
        }

        @Override
        public CooperativeFileInfo[] newArray(int size) {
            return new CooperativeFileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partId);
        dest.writeString(wordPath);
        dest.writeString(count);
        dest.writeString(oldpartId);
    }
}
