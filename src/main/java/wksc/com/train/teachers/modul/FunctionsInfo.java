/*
 * Describes a function entry with a name, a class-name string, a color string, an int image value
 * and two flags, and parcels them in declaration order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionsInfo implements Parcelable {
    public String name;
    public String clazz;
    public String color;
    public int img;
    public boolean isCanDelete = false;
    public boolean isAdded = false;

    protected FunctionsInfo(Parcel in) {
        name = in.readString();
        clazz = in.readString();
        color = in.readString();
        img = in.readInt();
        // Each boolean travels as one byte: any nonzero byte reads as true, which matches the 1 or
        // 0 written in writeToParcel.
        isCanDelete = in.readByte() != 0;
        isAdded = in.readByte() != 0;
    }

    public static final Creator<FunctionsInfo> CREATOR = new Creator<FunctionsInfo>() {
        @Override
        public FunctionsInfo createFromParcel(Parcel in) {
            return new FunctionsInfo(in);
        }

        @Override
        public FunctionsInfo[] newArray(int size) {
            return new FunctionsInfo[size];
        }
    };

    /**
     * The public no-argument constructor leaves both flags false from their initializers and the
     * other fields unset.
     */
    public FunctionsInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(clazz);
        dest.writeString(color);
        dest.writeInt(img);
        dest.writeByte((byte) (isCanDelete ? 1 : 0));
        dest.writeByte((byte) (isAdded ? 1 : 0));
    }
}
