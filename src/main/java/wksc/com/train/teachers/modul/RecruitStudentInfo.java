/*
 * Holds one student record of twelve strings and an int sexId, and parcels it between components.
 * The public no-argument constructor builds an empty instance, while CREATOR rebuilds one through
 * the Parcel constructor.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应招录学生实体数据源
 */
public class RecruitStudentInfo implements Parcelable {
    public String id;//招办里面拿
    public String examCard;
    public String name;
    /**
     * The only int field. It takes the fourth parcel slot, between name and graduationSchool, and
     * defaults to 0.
     */
    public int sexId;
    public String graduationSchool;
    public String score;
    public String payFee;
    public String leader;
    public String leaderId;
    public String remark;
    public String phone;
    public String leaderImg;
    public String graduationSchoolId;
    public RecruitStudentInfo() {}
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes thirteen values in a fixed order that the Parcel constructor must mirror. flags is
     * unused, and null strings read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.examCard);
        dest.writeString(this.name);
        dest.writeInt(this.sexId);
        dest.writeString(this.graduationSchool);
        dest.writeString(this.score);
        dest.writeString(this.payFee);
        dest.writeString(this.leader);
        dest.writeString(this.leaderId);
        dest.writeString(this.remark);
        dest.writeString(this.phone);
        dest.writeString(this.leaderImg);
        dest.writeString(this.graduationSchoolId);
    }
    /**
     * Reads each value in the written order. For example, reading sexId before name would take
     * name's string slot as an int and misalign every value after it.
     */
    protected RecruitStudentInfo(Parcel in) {
        this.id = in.readString();
        this.examCard = in.readString();
        this.name = in.readString();
        this.sexId = in.readInt();
        this.graduationSchool = in.readString();
        this.score = in.readString();
        this.payFee = in.readString();
        this.leader = in.readString();
        this.leaderId = in.readString();
        this.remark = in.readString();
        this.phone = in.readString();
        this.leaderImg = in.readString();
        this.graduationSchoolId = in.readString();
    }
    public static final Parcelable.Creator<RecruitStudentInfo> CREATOR = new Parcelable.Creator<RecruitStudentInfo>() {
        @Override
        public RecruitStudentInfo createFromParcel(Parcel source) {
            return new RecruitStudentInfo(source);
        }
        @Override
        public RecruitStudentInfo[] newArray(int size) {
            return new RecruitStudentInfo[size];
        }
    };
}
