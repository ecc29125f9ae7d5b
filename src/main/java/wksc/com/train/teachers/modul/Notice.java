/*
 * Carries the home page notice summary, an unread count plus the latest text, and can cross
 * component boundaries as a Parcel.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页的通知：最新一条通知的内容和未读数
 */
public class Notice implements Parcelable {

    private int count;// 未读数
    private String conten;// 最新通知的内容

    public int getCount() {
        return count;
    }

    public String getConten() {
        return conten;
    }

    /**
     * Reads the int before the string, mirroring writeToParcel; reading them in the other order
     * would misread the parcel.
     */
    protected Notice(Parcel in) {
        count = in.readInt();
        conten = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first; keep this in step with the constructor above.
        dest.writeInt(count);
        dest.writeString(conten);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
