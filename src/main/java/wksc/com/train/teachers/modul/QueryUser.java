/*
 * Holds one teacher found by a name search, with a school name and a friend flag, and can be
 * passed between components as a Parcel of four strings.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按姓名查询到的老师
 */
public class QueryUser implements Parcelable {

    private String userId;
    private String name;
    private String schoolName;
    private String ishy;// 是否已是好友：1 是

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Kept as a string, so the "yes" value from the field comment is the text "1", not an int.
     */
    public String getIshy() {
        return ishy;
    }

    /**
     * Reads userId, name, schoolName and ishy in the exact order writeToParcel writes them; a
     * mismatch would put, for example, the school into the name field.
     */
    protected QueryUser(Parcel in) {
        userId = in.readString();
        name = in.readString();
        schoolName = in.readString();
        ishy = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(schoolName);
        dest.writeString(ishy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryUser> CREATOR = new Creator<QueryUser>() {
        @Override
        public QueryUser createFromParcel(Parcel in) {
            return new QueryUser(in);
        }

        @Override
        public QueryUser[] newArray(int size) {
            return new QueryUser[size];
        }
    };
}
