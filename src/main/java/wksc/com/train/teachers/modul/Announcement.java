/*
 * Serializable announcement record with counters, read status and an attachment list, plus a
 * toString that prints every field.
 */
package wksc.com.train.teachers.modul;

import java.io.Serializable;
import java.util.ArrayList;

public class Announcement implements Serializable {
    public int readTotal;
    public String title;
    public String content;
    public String id;
    public String coverUrl;
    public String publishTime;
    public int commentTotal;
    public int markReadTotal;
    public int unReadTotal;
    public int currentReadStatus;

    /**
     * Att is also Serializable, so the attachment list serializes along with the announcement; a
     * null list is written as null.
     */
    public ArrayList<Att> attaches;


    @Override
    public String toString() {
        // attaches is printed through Att's inherited Object.toString, so each attachment shows as
        // a class name and hash, not its file name.
        return "Announcement{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", id='" + id + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", commentTotal=" + commentTotal +
                ", readTotal=" + readTotal +
                ", markReadTotal=" + markReadTotal +
                ", unReadTotal=" + unReadTotal +
                ", currentReadStatus=" + currentReadStatus +
                ", attaches=" + attaches +
                '}';
    }
}
