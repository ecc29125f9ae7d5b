/*
 * Bundles a list of EnterModel records with three int values and parcels them. The list goes first
 * through writeTypedList, then the three ints follow in a fixed order that the Parcel constructor
 * reads back identically.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InoutModel implements Parcelable {
    private ArrayList<EnterModel> aaData;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private int draw;

    protected InoutModel(Parcel in) {
        // Each element is rebuilt through EnterModel.CREATOR; a list written as null comes back
        // null rather than empty.
        aaData = in.createTypedArrayList(EnterModel.CREATOR);
        iTotalRecords = in.readInt();
        iTotalDisplayRecords = in.readInt();
        draw = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must be written before the ints, because the constructor reads it first.
        dest.writeTypedList(aaData);
        dest.writeInt(iTotalRecords);
        dest.writeInt(iTotalDisplayRecords);
        dest.writeInt(draw);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InoutModel> CREATOR = new Creator<InoutModel>() {
        @Override
        public InoutModel createFromParcel(Parcel in) {
            return new InoutModel(in);
        }

        @Override
        public InoutModel[] newArray(int size) {
            return new InoutModel[size];
        }
    };

    /**
     * Returns the stored list itself, so changes the caller makes to it affect this object.
     */
    public ArrayList<EnterModel> getAaData() {
        return aaData;
    }

    public void setAaData(ArrayList<EnterModel> aaData) {
        this.aaData = aaData;
    }

    public int getITotalRecords() {
        return iTotalRecords;
    }

    public void setITotalRecords(int iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public int getITotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setITotalDisplayRecords(int iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }
}
