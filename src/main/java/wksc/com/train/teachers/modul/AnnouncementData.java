/*
 * One page of announcements in elements, together with a total count.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class AnnouncementData {
    public int total;

    public ArrayList<Announcement> elements;


}
