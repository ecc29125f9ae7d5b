/*
 * Represents an organization tree node whose children are organizations of the same type, so
 * parceling one node carries its whole subtree.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 通讯录里的机构，children 为下级机构
 */
public class Organization implements Parcelable {

    private String id;
    private String orgName;
    private ArrayList<Organization> children;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public ArrayList<Organization> getChildren() {
        return children;
    }

    protected Organization(Parcel in) {
        id = in.readString();
        orgName = in.readString();
        // Rebuilds each child recursively with the same CREATOR; a null children list written by
        // writeTypedList comes back as null, not as an empty list.
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orgName);
        // Must stay last to match the constructor's read order; each child writes its own id, name
        // and children in turn.
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };
}
