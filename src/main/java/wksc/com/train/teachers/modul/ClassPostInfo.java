/*
 * Represents one class post (author, text, read and comment counters, voice and video media,
 * receivers and images) and moves it between components as a Parcelable. The Parcel constructor
 * and writeToParcel walk the same 28 fields in the same order. Strings go through
 * readString/writeString, the two lists through typed-list calls that rely on each element type's
 * CREATOR, and commentCount as an int. Most counters and status values are kept as strings, so a
 * text commentTotal and a numeric commentCount exist side by side and are parceled independently.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassPostInfo implements Parcelable
{
    public String id;
    public String fullName;
    public String avatar;
    public String publishTime;
    public String content;
    public String currentReadStatus;
    public String commentTotal;
    public String enableDelete;
    public String unReadTotal;
    public String markReadTotal;
    public String readTotal;
    public String commentStatus;
    public String voiceUrl;
    public String voiceTimeLength;
    public String videoUrl;
    public String videoCoverUrl;
    /**
     * Parceled with writeTypedList/createTypedArrayList. A null list is written as a negative
     * count and read back as null, while an empty list comes back empty.
     */
    public List<ClassPostChildPicInfo> receivers;
    public String currentPraiseStatus;
    /**
     * Declared as ArrayList because createTypedArrayList returns one. ClasspostImage has to
     * provide a Parcelable CREATOR for the read call to compile.
     */
    public ArrayList<ClasspostImage> images;
    public String voiceTitle;
    public String voiceLength;
    public String videoTitle;
    public String videoLength;
    public String dtId;
    public String thumbnailImage;
    public String name;
    /**
     * The only int field. It is parceled with writeInt/readInt and stays 0 when the source omits
     * it.
     */
    public int commentCount;
    public String userId;

    protected ClassPostInfo(Parcel in)
    {
        // Reads in exactly the order of writeToParcel. For example, if images were read before
        // currentPraiseStatus, the list read would consume the string's bytes and every later
        // field would be misread.
        id = in.readString();
        fullName = in.readString();
        avatar = in.readString();
        publishTime = in.readString();
        content = in.readString();
        currentReadStatus = in.readString();
        commentTotal = in.readString();
        enableDelete = in.readString();
        unReadTotal = in.readString();
        markReadTotal = in.readString();
        readTotal = in.readString();
        commentStatus = in.readString();
        voiceUrl = in.readString();
        voiceTimeLength = in.readString();
        videoUrl = in.readString();
        videoCoverUrl = in.readString();
        // Rebuilds receivers through ClassPostChildPicInfo.CREATOR, which reads each element's
        // fullName and then its avatar.
        receivers = in.createTypedArrayList(ClassPostChildPicInfo.CREATOR);
        currentPraiseStatus = in.readString();
        images = in.createTypedArrayList(ClasspostImage.CREATOR);
        voiceTitle = in.readString();
        voiceLength = in.readString();
        videoTitle = in.readString();
        videoLength = in.readString();
        dtId = in.readString();
        thumbnailImage = in.readString();
        name = in.readString();
        // Int slot that pairs with dest.writeInt(commentCount), just before the final string
        // userId.
        commentCount = in.readInt();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // flags goes unused, and each field is written unconditionally in the constructor's order,
        // starting with id.
        dest.writeString(id);
        dest.writeString(fullName);
        dest.writeString(avatar);
        dest.writeString(publishTime);
        dest.writeString(content);
        dest.writeString(currentReadStatus);
        dest.writeString(commentTotal);
        dest.writeString(enableDelete);
        dest.writeString(unReadTotal);
        dest.writeString(markReadTotal);
        dest.writeString(readTotal);
        dest.writeString(commentStatus);
        dest.writeString(voiceUrl);
        dest.writeString(voiceTimeLength);
        dest.writeString(videoUrl);
        dest.writeString(videoCoverUrl);
        // writeTypedList writes the element count, then each element's own writeToParcel output in
        // list order.
        dest.writeTypedList(receivers);
        dest.writeString(currentPraiseStatus);
        dest.writeTypedList(images);
        dest.writeString(voiceTitle);
        dest.writeString(voiceLength);
        dest.writeString(videoTitle);
        dest.writeString(videoLength);
        dest.writeString(dtId);
        dest.writeString(thumbnailImage);
        dest.writeString(name);
        dest.writeInt(commentCount);
        dest.writeString(userId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android finds this public static field by its name when unparceling, and it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<ClassPostInfo> CREATOR = new Parcelable.Creator<ClassPostInfo>()
    {
        @Override
        public ClassPostInfo createFromParcel(Parcel in)
        {
            return new ClassPostInfo(in);
        }

        @Override
        public ClassPostInfo[] newArray(int size)
        {
            return new ClassPostInfo[size];
        }
    };

    /**
     * The accessors below only read or assign the public field of the same name, and because the
     * fields are public, callers can also bypass them.
     */
    public String getCurrentPraiseStatus()
    {
        return currentPraiseStatus;
    }

    public void setCurrentPraiseStatus(String currentPraiseStatus)
    {
        this.currentPraiseStatus = currentPraiseStatus;
    }

    public List<ClassPostChildPicInfo> getReceivers()
    {
        return receivers;
    }

    /**
     * Stores the given list reference as is, so later changes made through that reference show up
     * in this object.
     */
    public void setReceivers(List<ClassPostChildPicInfo> receivers)
    {
        this.receivers = receivers;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getFullName()
    {
        return fullName;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public String getPublishTime()
    {
        return publishTime;
    }

    public void setPublishTime(String publishTime)
    {
        this.publishTime = publishTime;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getCurrentReadStatus()
    {
        return currentReadStatus;
    }

    public void setCurrentReadStatus(String currentReadStatus)
    {
        this.currentReadStatus = currentReadStatus;
    }

    public String getCommentTotal()
    {
        return commentTotal;
    }

    public void setCommentTotal(String commentTotal)
    {
        this.commentTotal = commentTotal;
    }

    public String getEnableDelete()
    {
        return enableDelete;
    }

    public void setEnableDelete(String enableDelete)
    {
        this.enableDelete = enableDelete;
    }

    public String getUnReadTotal()
    {
        return unReadTotal;
    }

    public void setUnReadTotal(String unReadTotal)
    {
        this.unReadTotal = unReadTotal;
    }

    public String getMarkReadTotal()
    {
        return markReadTotal;
    }

    public void setMarkReadTotal(String markReadTotal)
    {
        this.markReadTotal = markReadTotal;
    }

    public String getReadTotal()
    {
        return readTotal;
    }

    public void setReadTotal(String readTotal)
    {
        this.readTotal = readTotal;
    }

    public String getCommentStatus()
    {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus)
    {
        this.commentStatus = commentStatus;
    }

    public String getVoiceUrl()
    {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl)
    {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceTimeLength()
    {
        return voiceTimeLength;
    }

    public void setVoiceTimeLength(String voiceTimeLength)
    {
        this.voiceTimeLength = voiceTimeLength;
    }

    public String getVideoUrl()
    {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverUrl()
    {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl)
    {
        this.videoCoverUrl = videoCoverUrl;
    }
}
