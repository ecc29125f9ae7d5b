/*
 * Describes one monitoring channel by name and stream address, and can be passed between
 * components as a Parcel.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一路监控
 */
public class MonitorModel implements Parcelable {

    public String name;
    public String url;// 视频流地址

    /**
     * The only constructor declared, so it is the only way to build an instance here. It reads
     * name, then url, in the order writeToParcel writes them, so both methods must change
     * together.
     */
    protected MonitorModel(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MonitorModel> CREATOR = new Creator<MonitorModel>() {
        @Override
        public MonitorModel createFromParcel(Parcel in) {
            return new MonitorModel(in);
        }

        @Override
        public MonitorModel[] newArray(int size) {
            return new MonitorModel[size];
        }
    };
}
