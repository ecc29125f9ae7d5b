/*
 * Extends raw BaseModel and adds a data list of SignMenberInfo entries.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class SignResult extends BaseModel{
    public List<SignMenberInfo> data;
}
