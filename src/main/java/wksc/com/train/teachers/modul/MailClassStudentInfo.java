/*
 * Holds an id, a full name and an avatar string, and parcels them as three strings in that order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class MailClassStudentInfo implements Parcelable {
    public String id;
    public String fullName;
    public String avatar;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
    }

    /**
     * The empty constructor leaves all three fields null for callers to assign directly.
     */
    public MailClassStudentInfo() {
    }

    /**
     * Reads in the same id, fullName, avatar order that writeToParcel writes; MailParentClassChild
     * keeps a list of these objects.
     */
    protected MailClassStudentInfo(Parcel in) {
        this.id = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<MailClassStudentInfo> CREATOR = new Parcelable.Creator<MailClassStudentInfo>() {
        @Override
        public MailClassStudentInfo createFromParcel(Parcel source) {
            return new MailClassStudentInfo(source);
        }

        @Override
        public MailClassStudentInfo[] newArray(int size) {
            return new MailClassStudentInfo[size];
        }
    };
}
