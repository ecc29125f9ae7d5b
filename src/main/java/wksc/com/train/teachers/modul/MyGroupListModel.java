/*
 * Holds a group's id, yhid and groupName, parcels them as three strings, and rebuilds them through
 * CREATOR.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class MyGroupListModel implements Parcelable {
    public String id;
    public String yhid;
    public String groupName;

    /**
     * Read order must mirror writeToParcel: id, yhid, groupName. A null field is written and read
     * back as null.
     */
    protected MyGroupListModel(Parcel in) {
        id = in.readString();
        yhid = in.readString();
        groupName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(yhid);
        dest.writeString(groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyGroupListModel> CREATOR = new Creator<MyGroupListModel>() {
        @Override
        public MyGroupListModel createFromParcel(Parcel in) {
            return new MyGroupListModel(in);
        }

        @Override
        public MyGroupListModel[] newArray(int size) {
            return new MyGroupListModel[size];
        }
    };
}
