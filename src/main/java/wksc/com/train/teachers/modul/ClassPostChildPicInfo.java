/*
 * Carries a fullName and avatar pair, which ClassPostInfo stores in its receivers list, and
 * parcels it as two strings.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassPostChildPicInfo implements Parcelable {
    public String fullName;
    public String avatar;


    public ClassPostChildPicInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fullName is written first and avatar second, and the Parcel constructor reads them in
        // that same order. ClassPostInfo passes this class's CREATOR to createTypedArrayList to
        // rebuild each element.
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
    }

    protected ClassPostChildPicInfo(Parcel in) {
        this.fullName = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<ClassPostChildPicInfo> CREATOR = new Parcelable.Creator<ClassPostChildPicInfo>() {
        @Override
        public ClassPostChildPicInfo createFromParcel(Parcel source) {
            return new ClassPostChildPicInfo(source);
        }

        @Override
        public ClassPostChildPicInfo[] newArray(int size) {
            return new ClassPostChildPicInfo[size];
        }
    };
}
