/*
 * Holds one mark entry's content, name, time and type strings and flattens them for Parcel
 * transfer. It is the element type of CooperativeStep.marks.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class CooperativeStepInfo implements Parcelable {

    public static final Parcelable.Creator<CooperativeStepInfo> CREATOR = new Parcelable.Creator<CooperativeStepInfo>() {
        @Override
        public CooperativeStepInfo createFromParcel(Parcel source) {
            return new CooperativeStepInfo(source);
        }

        @Override
        public CooperativeStepInfo[] newArray(int size) {
            return new CooperativeStepInfo[size];
        }
    };
    public String content;//内容
    public String markName;//名称
    /**
     * time is kept as a String and is not parsed here.
     */
    public String time;//时间
    public String type;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.markName);
        dest.writeString(this.time);
        dest.writeString(this.type);
    }

    public CooperativeStepInfo() {
    }

    protected CooperativeStepInfo(Parcel in) {
        this.content = in.readString();
        this.markName = in.readString();
        this.time = in.readString();
        this.type = in.readString();
    }
}
