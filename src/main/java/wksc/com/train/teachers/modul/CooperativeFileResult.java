/*
 * Extends raw BaseModel and declares a public data list of CooperativeFileInfo.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class CooperativeFileResult extends BaseModel{
    public ArrayList<CooperativeFileInfo> data;
}
