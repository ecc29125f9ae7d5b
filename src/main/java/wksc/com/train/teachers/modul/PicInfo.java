/*
 * Holds a single url string with no behaviour.
 */
package wksc.com.train.teachers.modul;

public class PicInfo {
    public String url;
}
