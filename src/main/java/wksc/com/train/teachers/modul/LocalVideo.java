/*
 * Wraps the path of one chosen local video so it can travel in a Parcel; the path is the only
 * state, written and read as a single string.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的一个本地视频
 */
public class LocalVideo implements Parcelable {

    public String path;

    /**
     * Empty constructor for building an instance in code and then setting path directly.
     */
    public LocalVideo() {
    }

    protected LocalVideo(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalVideo> CREATOR = new Creator<LocalVideo>() {
        @Override
        public LocalVideo createFromParcel(Parcel in) {
            return new LocalVideo(in);
        }

        @Override
        public LocalVideo[] newArray(int size) {
            return new LocalVideo[size];
        }
    };
}
