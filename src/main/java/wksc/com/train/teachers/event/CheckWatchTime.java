/*
 * Pairs a record id with a time value, both kept as strings and set by the constructor.
 */
package wksc.com.train.teachers.event;

public class CheckWatchTime {
    public String recordId;
    public String time;
    public CheckWatchTime(String recordId, String time) {
        this.recordId = recordId;
        this.time = time;
    }
}
