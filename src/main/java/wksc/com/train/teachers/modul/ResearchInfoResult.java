/*
 * Extends raw BaseModel and adds a data field of type ResearchInfo.
 */
package wksc.com.train.teachers.modul;

public class ResearchInfoResult extends BaseModel{
    public ResearchInfo data;
}
