/*
 * Response wrapper that adds announcement page data to BaseModel's fields.
 */
package wksc.com.train.teachers.modul;

public class AnnouncementResult extends BaseModel {
    public AnnouncementData data;

}
