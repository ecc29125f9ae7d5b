/*
 * Carries a class id and name plus a checkState flag, and makes them Parcelable, storing the flag
 * as a byte.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkClassModel implements Parcelable {


    public String ID;
    public String NAME;

    public boolean checkState = false;

    protected WorkClassModel(Parcel in) {
        ID = in.readString();
        NAME = in.readString();
        checkState = in.readByte() != 0;
    }

    public static final Creator<WorkClassModel> CREATOR = new Creator<WorkClassModel>() {
        @Override
        public WorkClassModel createFromParcel(Parcel in) {
            return new WorkClassModel(in);
        }

        @Override
        public WorkClassModel[] newArray(int size) {
            return new WorkClassModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(NAME);
        // The boolean goes out as 1 or 0, and the constructor reads any non-zero byte as true, so
        // true is written as 1 and comes back as true.
        dest.writeByte((byte) (checkState ? 1 : 0));
    }
}
