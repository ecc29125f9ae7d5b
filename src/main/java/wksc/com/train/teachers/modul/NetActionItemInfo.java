/*
 * Holds one activity entry as twelve strings and passes it between components through a Parcel.
 * writeToParcel and the Parcel constructor handle the fields in the same order, and CREATOR calls
 * that constructor. The public no-argument constructor lets instances be built and filled without
 * a Parcel.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class NetActionItemInfo implements Parcelable {
    public String id;
    public String strActivityType;//        活动类型 //        0、校内活动<br/>//        1、校际活动
    public String strOnlineStatus;//        活动状态<br/>//        1、未开始<br/>//        2、进行中<br/>//        3、已结束
    public String strOrganizationType;//        审批状态<br/>//        0、审批中<br/>//        1、已通过<br/>//        2、已拒绝
    /**
     * Kept separate from strOrganizationType. Each is parcelled in its own slot, so setting one
     * does not change the other.
     */
    public String organizationType;
    public String activityName;//        活动名称 string
    public String strStatus;
    public String schoolYearName;//        所属学年名称 string
    public String strIsShare;//        是否转发<br/>//        0、否<br/>//        1、是
    public String strIsSendMessage;//        是否发短信<br/>//        0、否<br/>//        1、是
    public String activityImg;//        展示图片路径 string
    public String businessId;//        设备id string


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twelve fields as strings, and flags is unused. A new field must be added here and
     * at the matching position in the Parcel constructor, or every later field would read the
     * wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.strActivityType);
        dest.writeString(this.strOnlineStatus);
        dest.writeString(this.strOrganizationType);
        dest.writeString(this.organizationType);
        dest.writeString(this.activityName);
        dest.writeString(this.strStatus);
        dest.writeString(this.schoolYearName);
        dest.writeString(this.strIsShare);
        dest.writeString(this.strIsSendMessage);
        dest.writeString(this.activityImg);
        dest.writeString(this.businessId);
    }

    public NetActionItemInfo() {
    }

    /**
     * Reads in the write order. For example, the fifth read is organizationType because it was the
     * fifth string written.
     */
    protected NetActionItemInfo(Parcel in) {
        this.id = in.readString();
        this.strActivityType = in.readString();
        this.strOnlineStatus = in.readString();
        this.strOrganizationType = in.readString();
        this.organizationType = in.readString();
        this.activityName = in.readString();
        this.strStatus = in.readString();
        this.schoolYearName = in.readString();
        this.strIsShare = in.readString();
        this.strIsSendMessage = in.readString();
        this.activityImg = in.readString();
        this.businessId = in.readString();
    }

    public static final Parcelable.Creator<NetActionItemInfo> CREATOR = new Parcelable.Creator<NetActionItemInfo>() {
        @Override
        public NetActionItemInfo createFromParcel(Parcel source) {
            return new NetActionItemInfo(source);
        }

        @Override
        public NetActionItemInfo[] newArray(int size) {
            return new NetActionItemInfo[size];
        }
    };
}
