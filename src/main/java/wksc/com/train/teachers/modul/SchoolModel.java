/*
 * A name and value pair whose toString returns value, so anything that renders it as a string
 * shows value rather than name.
 */
package wksc.com.train.teachers.modul;

public class SchoolModel {
    public String name;
    public String value;

    @Override
    public String toString() {
        return value;
    }
}
