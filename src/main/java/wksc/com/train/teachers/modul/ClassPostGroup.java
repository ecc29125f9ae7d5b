/*
 * Holds two lists of ClassGroupItemValue, one named myGroups and one named defaultClasses.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ClassPostGroup {
    public ArrayList<ClassGroupItemValue> myGroups;
    public ArrayList<ClassGroupItemValue> defaultClasses;
}
