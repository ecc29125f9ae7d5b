/*
 * Holds one comment as plain strings: its id, the writer's id, name and avatar, the id of the user
 * replied to, the text and the time. It is serializable, so it can be passed whole, for example
 * inside an Intent.
 */
package wksc.com.train.teachers.modul;

/**
 * 班级动态的一条评论
 */
public class CommentInfo implements java.io.Serializable {
    private String id;
    private String userId;
    private String userName;
    private String replyUserId;
    private String content;
    private String avatar;
    /**
     * The time is kept as text, not parsed.
     */
    private String piTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPiTime() {
        return piTime;
    }

    public void setPiTime(String piTime) {
        this.piTime = piTime;
    }
}
