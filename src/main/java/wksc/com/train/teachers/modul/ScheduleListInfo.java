/*
 * Holds one schedule entry's time and title, both as plain Strings.
 */
package wksc.com.train.teachers.modul;

public class ScheduleListInfo {
    public String time;
    public String title;
}
