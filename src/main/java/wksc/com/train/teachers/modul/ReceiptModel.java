/*
 * Holds a list of Receipt entries and a total count kept as a string.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

/**
 * 回执Model
 */

public class ReceiptModel {
    public ArrayList<Receipt> aaData;
    public String iTotalRecords;
}
