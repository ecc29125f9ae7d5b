/*
 * Holds six public string fields, including avatar, content, and a resource file URL and type.
 */
package wksc.com.train.teachers.modul;

public class MsgDetailModel {
    public String avatar;
    public String lastTime;
    public String content;
    public String resourceFileType;
    public String resourceFileUrl;
    public String fromUserId;


}
