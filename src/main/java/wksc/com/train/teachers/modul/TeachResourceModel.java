/*
 * Carries the display data for one teaching resource entry; every field has a getter only.
 */
package wksc.com.train.teachers.modul;

/**
 * 一条教学资源；imgId 为文件服务器上的文件 id
 */
public class TeachResourceModel {
    private String title;
    private String suffix;
    private String imgId;
    /**
     * An int flag, unlike the counts and the score, which are kept as strings.
     */
    private int isGood;
    private String commentScore;
    private String creatorName;
    private String createdTime;
    /**
     * The counts are held as strings, so any arithmetic on them needs parsing first.
     */
    private String commentCount;
    private String collectCount;

    public String getTitle() {
        return title;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getImgId() {
        return imgId;
    }

    public int getIsGood() {
        return isGood;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCollectCount() {
        return collectCount;
    }
}
