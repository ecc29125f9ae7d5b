/*
 * Describes one member of a class group, combining profile strings with UI flags, and moves it
 * between components as a Parcelable. Equality and hashing use id alone, so two objects with the
 * same id count as one member in sets, maps and list lookups, and id must be set before either is
 * called. The Parcel constructor reads ten strings and then six flag bytes, in the same order
 * writeToParcel writes them.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassGroupMemberInfo implements Parcelable {
    public String id;
    public String fullName;
    public String avatar;
    public String userType;
    public String className;
    public String studentId;
    public String studentFullName;
    public String relationship;
    public String role;
    public String parentsFullName;
    public String credentialNumber;

    /**
     * Every flag starts false and is parceled as one byte, 1 or 0, after all the strings.
     */
    public boolean isAddBtn = false;
    public boolean isSetAdmin = false;
    public boolean isSelect = false;
    public boolean ishasMember = false;
    public boolean isMyself = false;
    public boolean delete = false;

    public ClassGroupMemberInfo() {
    }

    @Override
    public boolean equals(Object o) {
        // Compares only id and ignores every other field. For example, two entries with id "7" but
        // different fullName values are equal.
        return id.equals(((ClassGroupMemberInfo)o).id);
    }
    @Override
    public int hashCode() {
        // Hashes id alone so that it agrees with equals and keeps hash-based collections
        // consistent.
        return id.hashCode();
    }

    protected ClassGroupMemberInfo(Parcel in) {
        id = in.readString();
        fullName = in.readString();
        avatar = in.readString();
        userType = in.readString();
        className = in.readString();
        studentId = in.readString();
        studentFullName = in.readString();
        relationship = in.readString();
        role = in.readString();
        parentsFullName = in.readString();
        // The six flag bytes are read in the order they are written, and a non-zero byte means
        // true.
        isAddBtn = in.readByte() != 0;
        isSetAdmin = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        ishasMember = in.readByte() != 0;
        isMyself = in.readByte() != 0;
        delete = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fullName);
        dest.writeString(avatar);
        dest.writeString(userType);
        dest.writeString(className);
        dest.writeString(studentId);
        dest.writeString(studentFullName);
        dest.writeString(relationship);
        dest.writeString(role);
        dest.writeString(parentsFullName);
        // The flag bytes follow the ten strings, so a new string field has to go before this point
        // in both methods.
        dest.writeByte((byte) (isAddBtn ? 1 : 0));
        dest.writeByte((byte) (isSetAdmin ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (ishasMember ? 1 : 0));
        dest.writeByte((byte) (isMyself ? 1 : 0));
        dest.writeByte((byte) (delete ? 1 : 0));
    }

    public static final Creator<ClassGroupMemberInfo> CREATOR = new Creator<ClassGroupMemberInfo>() {
        @Override
        public ClassGroupMemberInfo createFromParcel(Parcel in) {
            return new ClassGroupMemberInfo(in);
        }

        @Override
        public ClassGroupMemberInfo[] newArray(int size) {
            return new ClassGroupMemberInfo[size];
        }
    };
}
