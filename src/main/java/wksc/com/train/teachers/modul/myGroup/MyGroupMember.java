/*
 * Holds one group member's profile strings plus screen-marking flags, and carries the member
 * across Android Parcels. writeToParcel writes the seven string fields in one fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order. The flags
 * isMember, isSelect, isAddBtn and isOpen are not parceled, so a member rebuilt from a Parcel has
 * them at false.
 */
package wksc.com.train.teachers.modul.myGroup;

import android.os.Parcel;
import android.os.Parcelable;

public class MyGroupMember implements Parcelable {

    public String id;
    public String fullName;
    public String avatar;
    public String tel;
    public String lx;
    public String yhid;
    public String groupType;
    public boolean isMember;// 是否是群成员(用于添加群成员页面的标记)
    public boolean isSelect;// 是否选中(用于添加群成员页面的标记)
    public boolean isAddBtn;// 是否是添加按钮(用于群成员列表页面的标记)
    /**
     * A boxed Boolean, but the initializer runs in both constructors, so it starts as false rather
     * than null.
     */
    public Boolean isOpen = false;

    public MyGroupMember() {

    }

    // 这个接口需要实现，用来根据容器中的数据生成元素
    public static final Parcelable.Creator<MyGroupMember> CREATOR = new Parcelable.Creator<MyGroupMember>() {

        @Override
        public MyGroupMember createFromParcel(Parcel source) {
            // 必须按成员变量声明的顺序读取数据，不然会出现获取数据出错
            return new MyGroupMember(source);
        }

        @Override
        public MyGroupMember[] newArray(int size) {
            return new MyGroupMember[size];
        }

    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // 按声明顺序写入数据
        parcel.writeString(this.id);
        parcel.writeString(this.fullName);
        parcel.writeString(this.avatar);
        parcel.writeString(this.tel);
        parcel.writeString(this.lx);
        parcel.writeString(this.yhid);
        // Any new parceled field must be written and read at the same position in both methods, or
        // every later field shifts.
        parcel.writeString(this.groupType);

    }

    // 反序列化对象
    protected MyGroupMember(Parcel in) {
        // 按声明顺序读取数据
        this.id = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
        this.tel = in.readString();
        this.lx = in.readString();
        this.yhid = in.readString();
        this.groupType = in.readString();
    }

}
