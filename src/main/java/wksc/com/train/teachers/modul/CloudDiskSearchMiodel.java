/*
 * Extends CloudItem with file details: base name, document id, editor, extension, modified time,
 * parent path and size.
 */
package wksc.com.train.teachers.modul;

public class CloudDiskSearchMiodel extends CloudItem {
    public String basename;
    public String docid;
    public String editor;
    public String ext;
    public long modified;
    public int next;
    public String parentpath;
    public int size;
}
