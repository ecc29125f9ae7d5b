/*
 * Describes one collaborative lesson-preparation activity and makes it Parcelable, so the whole
 * record can be handed to the screen that opens it. All eight string fields go through the Parcel.
 * Only id, title and status have setters; in the shown code the other fields are set only by the
 * Parcel constructor, so an object made with the no-argument constructor leaves them null.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 协同备课(网络教研活动)：打开协同备课页面时传过去的活动
 */
public class CooperatevieModel implements Parcelable {

    private String id;
    private String title;
    /**
     * status has a setter but no getter, yet it is still carried through the Parcel.
     */
    private String status;
    private String finishStatus;// 1：已结束
    private String name;// 发起人
    private String mainUser;// 主讲人
    private String jstime;// 结束时间
    private String imgUrl;

    public CooperatevieModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    public String getName() {
        return name;
    }

    public String getMainUser() {
        return mainUser;
    }

    public String getJstime() {
        return jstime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Reads the eight strings in the same order writeToParcel writes them; reordering either side
     * shifts every later field, for example title would then receive status.
     */
    protected CooperatevieModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        status = in.readString();
        finishStatus = in.readString();
        name = in.readString();
        mainUser = in.readString();
        jstime = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(finishStatus);
        dest.writeString(name);
        dest.writeString(mainUser);
        dest.writeString(jstime);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<CooperatevieModel> CREATOR = new Creator<CooperatevieModel>() {
        @Override
        public CooperatevieModel createFromParcel(Parcel in) {
            return new CooperatevieModel(in);
        }

        @Override
        public CooperatevieModel[] newArray(int size) {
            return new CooperatevieModel[size];
        }
    };
}
