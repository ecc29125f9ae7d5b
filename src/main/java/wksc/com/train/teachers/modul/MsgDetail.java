/*
 * Holds a list of MsgDetailModel elements and an int total.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class MsgDetail {
    public ArrayList<MsgDetailModel> elements;
    public int total;
}
