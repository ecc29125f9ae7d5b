/*
 * Holds a code, a message and a list of Strings as data, with no parsing or checks.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ScheduleListModel {
    public String code;
    public ArrayList<String> data;
    public String msg;

}
