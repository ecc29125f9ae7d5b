/*
 * Holds one gallery entry (a path plus add-button and selection flags) that can be passed between
 * Android components as a Parcel. Equality and hashing use the path alone, so collections treat
 * entries with the same path as duplicates.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomGallery implements Parcelable{

    public static final Parcelable.Creator<CustomGallery> CREATOR = new Parcelable.Creator<CustomGallery>() {
        @Override
        public CustomGallery createFromParcel(Parcel source) {
            return new CustomGallery(source);
        }

        @Override
        public CustomGallery[] newArray(int size) {
            return new CustomGallery[size];
        }
    };
    public String sdcardPath;
    public boolean isAddBtn=false;
    public boolean isSelect=false;

    public CustomGallery() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. isSelect is not in the parcel, so
     * a rebuilt entry has it false.
     */
    protected CustomGallery(Parcel in) {
        this.sdcardPath = in.readString();
        this.isAddBtn = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CustomGallery)) return false;
        String other = ((CustomGallery) o).sdcardPath;
        // Two entries whose paths are both null count as equal.
        return sdcardPath == null ? other == null : sdcardPath.equals(other);
    }

    @Override
    public int hashCode() {
        return sdcardPath == null ? 0 : sdcardPath.hashCode();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sdcardPath);
        // The flag is stored as a byte, 1 or 0, which the constructor turns back into a boolean.
        dest.writeByte(this.isAddBtn ? (byte) 1 : (byte) 0);
    }
}
