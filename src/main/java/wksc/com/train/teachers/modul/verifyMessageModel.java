/*
 * Parcelable record of eight private strings, read only through getters. The public no-argument
 * constructor leaves every field null, and nothing shown here sets them afterwards. Parcel writing
 * and reading go field by field in one fixed order, from id through groupName.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条验证消息(加好友、拜师等)；处理完后也作为事件发出，通知验证消息列表刷新
 */
public class verifyMessageModel implements Parcelable {

    private String id;
    private String userId;
    private String friendId;
    private String userName;
    private String type;// 0：加好友，其他为入群、拜师、关注等
    private String userState;// 处理状态：0 未处理
    private String groupId;
    private String groupName;

    /**
     * Needed alongside the Parcel constructor, because declaring any constructor removes Java's
     * implicit no-argument one.
     */
    public verifyMessageModel() {
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getUserName() {
        return userName;
    }

    public String getType() {
        return type;
    }

    public String getUserState() {
        return userState;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Reads in the same order that writeToParcel writes. type and userState arrive as strings, so
     * callers compare text values such as "0", not numbers.
     */
    protected verifyMessageModel(Parcel in) {
        id = in.readString();
        userId = in.readString();
        friendId = in.readString();
        userName = in.readString();
        type = in.readString();
        userState = in.readString();
        groupId = in.readString();
        groupName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(friendId);
        dest.writeString(userName);
        dest.writeString(type);
        dest.writeString(userState);
        dest.writeString(groupId);
        dest.writeString(groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel framework looks up CREATOR by name to rebuild instances, so it must stay public,
     * static and final, with this exact name.
     */
    public static final Creator<verifyMessageModel> CREATOR = new Creator<verifyMessageModel>() {
        @Override
        public verifyMessageModel createFromParcel(Parcel in) {
            return new verifyMessageModel(in);
        }

        @Override
        public verifyMessageModel[] newArray(int size) {
            return new verifyMessageModel[size];
        }
    };
}
