/*
 * Holds five contact strings for a member (id, full name, avatar, relation and phone) and parcels
 * them in that order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class MailMemberInfo implements Parcelable {
    public String id;
    public String fullName;
    public String avatar;
    public String relation;
    public String phone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
        dest.writeString(this.relation);
        dest.writeString(this.phone);
    }

    /**
     * The empty constructor leaves every field null; callers set the public fields directly.
     */
    public MailMemberInfo() {
    }

    /**
     * These reads must stay aligned with writeToParcel; MailMemberResult carries a list of these
     * objects.
     */
    protected MailMemberInfo(Parcel in) {
        this.id = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
        this.relation = in.readString();
        this.phone = in.readString();
    }

    public static final Parcelable.Creator<MailMemberInfo> CREATOR = new Parcelable.Creator<MailMemberInfo>() {
        @Override
        public MailMemberInfo createFromParcel(Parcel source) {
            return new MailMemberInfo(source);
        }

        @Override
        public MailMemberInfo[] newArray(int size) {
            return new MailMemberInfo[size];
        }
    };
}
