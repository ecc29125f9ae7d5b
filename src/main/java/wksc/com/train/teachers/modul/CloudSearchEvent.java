/*
 * Carries a single int position, given through the constructor and kept in a public field.
 */
package wksc.com.train.teachers.modul;

public class CloudSearchEvent {
    public int position;

    public CloudSearchEvent(int position) {
        this.position = position;
    }
}
