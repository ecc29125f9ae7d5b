/*
 * Holds an id and name set at construction, a check flag that starts false, and two optional
 * strings.
 */
package wksc.com.train.teachers.modul;

public class KeyValuePair {

    public String id;
    public String name;
    public boolean isCheck = false;
    public String xqId;
    public String jgmc;

    public KeyValuePair(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
