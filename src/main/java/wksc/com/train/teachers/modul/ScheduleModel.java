/*
 * Holds one schedule entry as six public strings that callers set directly, and passes it through
 * a Parcel in a fixed field order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条日程
 */
public class ScheduleModel implements Parcelable {

    public String id;
    public String content;
    public String startDate;
    public String endDate;
    public String remark;
    /**
     * Stored as text like the dates; this class neither parses nor checks it.
     */
    public String remindTime;

    /**
     * Used when creating an entry in code; the fields stay null until assigned.
     */
    public ScheduleModel() {
    }

    /**
     * Reads id, content, startDate, endDate, remark and remindTime; adding a field means adding it
     * at the same position in writeToParcel.
     */
    protected ScheduleModel(Parcel in) {
        id = in.readString();
        content = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        remark = in.readString();
        remindTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(remark);
        dest.writeString(remindTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleModel> CREATOR = new Creator<ScheduleModel>() {
        @Override
        public ScheduleModel createFromParcel(Parcel in) {
            return new ScheduleModel(in);
        }

        @Override
        public ScheduleModel[] newArray(int size) {
            return new ScheduleModel[size];
        }
    };
}
