/*
 * Pairs a class id and name with its member list and makes the group Parcelable. The members are
 * written as a typed list and rebuilt with the element type's CREATOR.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserListParentInfo implements Parcelable {
	public String classId;
	public String className;
	public ArrayList<ClassGroupMemberInfo> elements;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(className);
        // writeTypedList writes the size and then each element without class names, so the reader
        // must supply the matching CREATOR. A null list is written as a marker and read back as
        // null.
        dest.writeTypedList(elements);
    }

    public UserListParentInfo() {
    }

    protected UserListParentInfo(Parcel in) {
        classId = in.readString();
        className = in.readString();
        elements = in.createTypedArrayList(ClassGroupMemberInfo.CREATOR);
    }

    public static final Parcelable.Creator<UserListParentInfo> CREATOR = new Parcelable.Creator<UserListParentInfo>() {
        @Override
        public UserListParentInfo createFromParcel(Parcel source) {
            return new UserListParentInfo(source);
        }

        @Override
        public UserListParentInfo[] newArray(int size) {
            return new UserListParentInfo[size];
        }
    };
}
