/*
 * Holds one comment under a personal post: its author, an optional reply target, an avatar, the
 * content and the time. Every field except id can be read and written; id has only a setter, so it
 * can be assigned but not read back through this class.
 */
package wksc.com.train.teachers.modul;

/**
 * 个人动态下的一条评论
 */
public class PersonalComment {

    private String id;
    /**
     * The author of the comment, distinct from replyUserId, which names the person being answered.
     */
    private String userId;
    private String userName;
    private String replyUserId;// 被回复的人
    private String avatar;
    private String content;
    private String piTime;// 评论时间

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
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

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPiTime() {
        return piTime;
    }

    public void setPiTime(String piTime) {
        this.piTime = piTime;
    }
}
