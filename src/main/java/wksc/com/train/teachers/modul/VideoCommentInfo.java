/*
 * Describes one comment on a video lesson, with its timing, commenter, styling and content, all as
 * strings, and makes it Parcelable. writeToParcel writes the thirteen fields in declaration order,
 * and the Parcel constructor reads them back in that same order. The public no-argument
 * constructor leaves every field null for callers that fill the fields themselves.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCommentInfo implements Parcelable {
	public String id;
	public String sTime;
	public String commentatorId;
	public String commentatorName;
	public String commentMode;
	public String eTime;
	public String content;
	public String commentSize;
	public String color;
	public String cIndex;
	public String videoLessonId;
	public String accountAvatar;
	public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sTime);
        dest.writeString(this.commentatorId);
        dest.writeString(this.commentatorName);
        dest.writeString(this.commentMode);
        dest.writeString(this.eTime);
        dest.writeString(this.content);
        dest.writeString(this.commentSize);
        dest.writeString(this.color);
        dest.writeString(this.cIndex);
        dest.writeString(this.videoLessonId);
        dest.writeString(this.accountAvatar);
        dest.writeString(this.createTime);
    }

    public VideoCommentInfo() {
    }

    /**
     * Each readString must line up with the matching writeString. Because every field is a string,
     * a mismatch would not fail; it would silently place one field's value in its neighbour.
     */
    protected VideoCommentInfo(Parcel in) {
        this.id = in.readString();
        this.sTime = in.readString();
        this.commentatorId = in.readString();
        this.commentatorName = in.readString();
        this.commentMode = in.readString();
        this.eTime = in.readString();
        this.content = in.readString();
        this.commentSize = in.readString();
        this.color = in.readString();
        this.cIndex = in.readString();
        this.videoLessonId = in.readString();
        this.accountAvatar = in.readString();
        this.createTime = in.readString();
    }

    public static final Creator<VideoCommentInfo> CREATOR = new Creator<VideoCommentInfo>() {
        @Override
        public VideoCommentInfo createFromParcel(Parcel source) {
            return new VideoCommentInfo(source);
        }

        @Override
        public VideoCommentInfo[] newArray(int size) {
            return new VideoCommentInfo[size];
        }
    };
}
