/*
 * Represents one option among stage, grade or subject, with id, name and code fixed at
 * construction and a check flag toggled through setCheck; the Parcel methods keep all four fields,
 * including check, across a parcel round trip.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学段、年级、学科
 */
public class GradClassModel implements Parcelable {
    private String id;
    private String name;
    private String code;
    private boolean check;

    /**
     * New instances start unchecked because check defaults to false.
     */
    public GradClassModel(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the selection flag that setCheck stores.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Reads in writeToParcel's order: three strings, then check as a byte where nonzero means
     * true.
     */
    protected GradClassModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradClassModel> CREATOR = new Creator<GradClassModel>() {
        @Override
        public GradClassModel createFromParcel(Parcel in) {
            return new GradClassModel(in);
        }

        @Override
        public GradClassModel[] newArray(int size) {
            return new GradClassModel[size];
        }
    };
}
