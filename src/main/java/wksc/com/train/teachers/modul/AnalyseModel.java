/*
 * Parcelable record of one date with its entry and exit counts, both kept as strings. In this
 * code, instances are created only by CREATOR from a Parcel, because the sole constructor reads
 * from one.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class AnalyseModel  implements Parcelable {

    private String swingDate;
    private String inCount;
    private String outCount;

    /**
     * Reads swingDate, inCount and outCount in the order writeToParcel writes them, so both
     * methods must change together.
     */
    protected AnalyseModel(Parcel in) {
        swingDate = in.readString();
        inCount = in.readString();
        outCount = in.readString();
    }


    /**
     * Android requires this field to recreate objects, and arrays of them, from a Parcel.
     */
    public static final Creator<AnalyseModel> CREATOR = new Creator<AnalyseModel>() {
        @Override
        public AnalyseModel createFromParcel(Parcel in) {
            return new AnalyseModel(in);
        }

        @Override
        public AnalyseModel[] newArray(int size) {
            return new AnalyseModel[size];
        }
    };

    public String getSwingDate() {
        return swingDate;
    }

    public void setSwingDate(String swingDate) {
        this.swingDate = swingDate;
    }

    public String getInCount() {
        return inCount;
    }

    public void setInCount(String inCount) {
        this.inCount = inCount;
    }

    public String getOutCount() {
        return outCount;
    }

    public void setOutCount(String outCount) {
        this.outCount = outCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(swingDate);
        dest.writeString(inCount);
        dest.writeString(outCount);
    }
}
