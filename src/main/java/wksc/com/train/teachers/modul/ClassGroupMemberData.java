/*
 * Pairs a list of class group member records with a separate total count.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ClassGroupMemberData
{
    public ArrayList<ClassGroupMemberInfo> elements;
    public int total;
}
