/*
 * A Parcelable pair of grade and classes Strings, with a public no-arg constructor for building
 * instances directly.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachClassInfo implements Parcelable {
    public String grade;
    public String classes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grade);
        dest.writeString(this.classes);
    }

    public TeachClassInfo() {
    }

    /**
     * Reads grade and then classes, the same order writeToParcel writes them; swapping either side
     * would swap the two values.
     */
    protected TeachClassInfo(Parcel in) {
        this.grade = in.readString();
        this.classes = in.readString();
    }

    public static final Creator<TeachClassInfo> CREATOR = new Creator<TeachClassInfo>() {
        @Override
        public TeachClassInfo createFromParcel(Parcel source) {
            return new TeachClassInfo(source);
        }

        @Override
        public TeachClassInfo[] newArray(int size) {
            return new TeachClassInfo[size];
        }
    };
}
