/*
 * Holds a member's id, full name, avatar and a selection flag, and flattens them for Parcel
 * transfer. CREATOR rebuilds each instance through the protected Parcel constructor.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class ClsOrGroupMenberInfo implements Parcelable{

    public static final Parcelable.Creator<ClsOrGroupMenberInfo> CREATOR = new Parcelable.Creator<ClsOrGroupMenberInfo>() {
        @Override
        public ClsOrGroupMenberInfo createFromParcel(Parcel source) {
            return new ClsOrGroupMenberInfo(source);
        }

        @Override
        public ClsOrGroupMenberInfo[] newArray(int size) {
            return new ClsOrGroupMenberInfo[size];
        }
    };
    /**
     * The flag starts false and is parcelled along with the other fields, so a selection survives
     * being passed through a Parcel.
     */
    public boolean isSelect=false;
    public String id;
    public String fullName;
    public String avatar;

    public ClsOrGroupMenberInfo() {
    }

    protected ClsOrGroupMenberInfo(Parcel in) {
        this.id = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
        // A Parcel has no boolean slot here, so the flag goes as one byte. writeToParcel stores 1
        // for true and 0 for false, and any nonzero byte reads back as true.
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }
}
