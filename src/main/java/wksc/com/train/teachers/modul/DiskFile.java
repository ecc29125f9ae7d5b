/*
 * Extends CloudItem with a name, rev, int size, long modified time and docid.
 */
package wksc.com.train.teachers.modul;

public class DiskFile extends CloudItem {

    public String name;
    public String rev;
    public int size;
    public long modified;
    public String docid;

}
