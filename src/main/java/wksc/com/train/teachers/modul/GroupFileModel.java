/*
 * Holds one entry of a group's file list or album, with its upload details and a check flag. Only
 * check can be changed here, through setCheck; every other field has a getter only.
 */
package wksc.com.train.teachers.modul;

/**
 * 群文件、群相册里的一个文件
 */
public class GroupFileModel {
    private String id;
    private String fileid;
    private String filename;
    private String ext;
    private String uploaduser;
    private String uploadname;
    private String uploadTime;
    /**
     * Starts false, and it is the only field this class lets callers change.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getFileid() {
        return fileid;
    }

    public String getFilename() {
        return filename;
    }

    public String getExt() {
        return ext;
    }

    public String getUploaduser() {
        return uploaduser;
    }

    public String getUploadname() {
        return uploadname;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
