/*
 * Parcelable group record with four public string fields and a public list of members. The member
 * list is written with writeTypedList and rebuilt with createTypedArrayList through
 * MyGroupMember.CREATOR, so the member type must stay Parcelable with its own CREATOR.
 */
package wksc.com.train.teachers.modul.myGroup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的分组：分组信息和组内成员
 */
public class MyGroup implements Parcelable {

    public String id;
    public String groupName;
    public String type;// 1：师徒群
    public String start;// 1：有新的验证消息(显示小红点)
    public List<MyGroupMember> list;

    /**
     * Field order must match writeToParcel exactly. A null member list written by writeTypedList
     * comes back as null, not as an empty list.
     */
    protected MyGroup(Parcel in) {
        id = in.readString();
        groupName = in.readString();
        type = in.readString();
        start = in.readString();
        list = in.createTypedArrayList(MyGroupMember.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(groupName);
        dest.writeString(type);
        dest.writeString(start);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyGroup> CREATOR = new Creator<MyGroup>() {
        @Override
        public MyGroup createFromParcel(Parcel in) {
            return new MyGroup(in);
        }

        @Override
        public MyGroup[] newArray(int size) {
            return new MyGroup[size];
        }
    };
}
