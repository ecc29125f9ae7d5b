/*
 * Models one personal post with text, media, counters and follow state, plus an optional reposted
 * original held in ParentBean. Both levels are Parcelable. The outer constructor and writeToParcel
 * move seventeen values in one fixed order, and the nested ParentBean is written and read as a
 * whole parcelable at the end. Only plTotal has a setter; no other field has one.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一条个人动态；转发的动态带着原动态 parent(不是转发时 parent 的 id 为空串)
 */
public class PersonalPostInfo implements Parcelable {

    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private String content;
    private String publicTime;
    /**
     * Held as a String here, while ParentBean.type is an int, so checks on the two levels compare
     * different kinds of value.
     */
    private String type;// 0：图片，1：视频
    private String zfUser;// 转发人
    private String videoUrl;
    /**
     * The thumbnail and full-size image lists both go through writeStringList and
     * createStringArrayList, so a null list stays null after parceling.
     */
    private List<String> thumbnailImage;
    private List<String> image;
    private int plTotal;// 评论数
    private int zfTotal;// 转发数
    private int dzTotal;// 点赞数
    private int sfdz;// 是否点赞：0 否
    private int sfgz;// 关注状态：1、2、3、6 已关注
    /**
     * The original post when this one is a repost, and the last value in the parcel.
     */
    private ParentBean parent;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public String getType() {
        return type;
    }

    public String getZfUser() {
        return zfUser;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getThumbnailImage() {
        return thumbnailImage;
    }

    public List<String> getImage() {
        return image;
    }

    public int getPlTotal() {
        return plTotal;
    }

    /**
     * The only setter, so plTotal is the one counter that can change on an existing instance.
     */
    public void setPlTotal(int plTotal) {
        this.plTotal = plTotal;
    }

    public int getZfTotal() {
        return zfTotal;
    }

    public int getDzTotal() {
        return dzTotal;
    }

    public int getSfdz() {
        return sfdz;
    }

    public int getSfgz() {
        return sfgz;
    }

    public ParentBean getParent() {
        return parent;
    }

    /**
     * 被转发的原动态
     */
    public static class ParentBean implements Parcelable {

        private String id;
        private String name;
        private String content;
        private int type;
        /**
         * Written with writeTypedList and rebuilt with Attachments.CREATOR, at the last position
         * in the field order.
         */
        private List<Attachments> attachments;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public List<Attachments> getAttachments() {
            return attachments;
        }

        /**
         * Reads id, name, content, type and attachments in the order writeToParcel writes them;
         * type is read as an int here, unlike the outer post's string type.
         */
        protected ParentBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            content = in.readString();
            type = in.readInt();
            attachments = in.createTypedArrayList(Attachments.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(content);
            dest.writeInt(type);
            dest.writeTypedList(attachments);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ParentBean> CREATOR = new Creator<ParentBean>() {
            @Override
            public ParentBean createFromParcel(Parcel in) {
                return new ParentBean(in);
            }

            @Override
            public ParentBean[] newArray(int size) {
                return new ParentBean[size];
            }
        };
    }

    protected PersonalPostInfo(Parcel in) {
        id = in.readString();
        userId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        content = in.readString();
        publicTime = in.readString();
        type = in.readString();
        zfUser = in.readString();
        videoUrl = in.readString();
        thumbnailImage = in.createStringArrayList();
        image = in.createStringArrayList();
        plTotal = in.readInt();
        zfTotal = in.readInt();
        dzTotal = in.readInt();
        sfdz = in.readInt();
        sfgz = in.readInt();
        // Uses ParentBean's class loader to resolve the class name that writeParcelable stored; a
        // null parent written there reads back as null.
        parent = in.readParcelable(ParentBean.class.getClassLoader());
    }

    /**
     * The field order here is the contract with the constructor: 9 strings, 2 string lists, 5
     * ints, then the parent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(publicTime);
        dest.writeString(type);
        dest.writeString(zfUser);
        dest.writeString(videoUrl);
        dest.writeStringList(thumbnailImage);
        dest.writeStringList(image);
        dest.writeInt(plTotal);
        dest.writeInt(zfTotal);
        dest.writeInt(dzTotal);
        dest.writeInt(sfdz);
        dest.writeInt(sfgz);
        // Passes flags through, so the nested bean is written with the same flags as the outer
        // post.
        dest.writeParcelable(parent, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonalPostInfo> CREATOR = new Creator<PersonalPostInfo>() {
        @Override
        public PersonalPostInfo createFromParcel(Parcel in) {
            return new PersonalPostInfo(in);
        }

        @Override
        public PersonalPostInfo[] newArray(int size) {
            return new PersonalPostInfo[size];
        }
    };
}
