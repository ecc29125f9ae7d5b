/*
 * Plain id and name pair, the element type of several NetActionInitalize lists.
 */
package wksc.com.train.teachers.modul;

public class NetActionGradeKey {
    public String id;
    public String name;
}
