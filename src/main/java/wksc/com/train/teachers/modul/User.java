/*
 * Parcelable record made of seven string fields. Only focusStatus and type have setters, so they
 * are the only fields that can change after creation. An instance crosses component boundaries in
 * two steps: writeToParcel writes every field to a Parcel, and the protected constructor, called
 * through CREATOR, rebuilds the instance from it.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微博用户：关注列表(id、name、focusStatus)或搜索结果(gzrid、gzrName、type)
 */
public class User implements Parcelable {

    private String id;
    private String name;
    private String headimage;
    private String focusStatus;// 为空或 1：已关注
    private String gzrid;
    private String gzrName;
    private String type;// 1：已关注

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(String focusStatus) {
        this.focusStatus = focusStatus;
    }

    public String getGzrid() {
        return gzrid;
    }

    public String getGzrName() {
        return gzrName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding or moving a field
     * needs the same change on both sides, or values land in the wrong fields.
     */
    protected User(Parcel in) {
        id = in.readString();
        name = in.readString();
        headimage = in.readString();
        focusStatus = in.readString();
        gzrid = in.readString();
        gzrName = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(headimage);
        dest.writeString(focusStatus);
        dest.writeString(gzrid);
        dest.writeString(gzrName);
        dest.writeString(type);
    }

    /**
     * Returns a zero content mask, because only plain strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
