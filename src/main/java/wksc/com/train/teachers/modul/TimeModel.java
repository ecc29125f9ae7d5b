/*
 * Wraps a single completeStatus String behind a getter and a setter, with no validation.
 */
package wksc.com.train.teachers.modul;

public class TimeModel {
    private String completeStatus;

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }
}
