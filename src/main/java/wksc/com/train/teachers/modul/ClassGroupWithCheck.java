/*
 * Pairs a ClassGroupInfo with a nullable Boolean check mark and parcels both, isCheck first and
 * groupInfo second.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassGroupWithCheck implements Parcelable {
    public Boolean isCheck;
    public ClassGroupInfo groupInfo;

    public ClassGroupWithCheck() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null distinct from false, so an unset isCheck comes back as null rather
        // than false.
        dest.writeValue(this.isCheck);
        // writeParcelable records the nested object's class along with its data, and the reader
        // restores it using ClassGroupInfo's class loader.
        dest.writeParcelable(this.groupInfo, flags);
    }

    protected ClassGroupWithCheck(Parcel in) {
        this.isCheck = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.groupInfo = in.readParcelable(ClassGroupInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClassGroupWithCheck> CREATOR = new Parcelable.Creator<ClassGroupWithCheck>() {
        @Override
        public ClassGroupWithCheck createFromParcel(Parcel source) {
            return new ClassGroupWithCheck(source);
        }

        @Override
        public ClassGroupWithCheck[] newArray(int size) {
            return new ClassGroupWithCheck[size];
        }
    };
}
