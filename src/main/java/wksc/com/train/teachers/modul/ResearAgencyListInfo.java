/*
 * Serializable record of one listed item: author and author id, content, publish time, id, title,
 * and an activity's address with start and end times, all kept as Strings.
 */
package wksc.com.train.teachers.modul;

import java.io.Serializable;

public class ResearAgencyListInfo implements Serializable{
    public String author;
    public String content;
    public String publishTime;
    public String id;
    public String title;
    public String authorId;
    public String activityAddress;
    public String activityStartTime;
    public String activityEndTime;
}
