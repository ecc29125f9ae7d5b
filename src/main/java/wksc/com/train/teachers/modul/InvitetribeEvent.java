/*
 * Pairs a string of ids with an int type, both given to the constructor.
 */
package wksc.com.train.teachers.modul;

public class InvitetribeEvent {

    public InvitetribeEvent(String ids, int type) {
        this.ids = ids;
        this.type = type;
    }

    public String ids;
    public int type;

}
