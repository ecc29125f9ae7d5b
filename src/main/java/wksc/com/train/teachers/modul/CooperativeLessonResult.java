/*
 * Extends raw BaseModel and declares a public data list of CooperativeStep.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class CooperativeLessonResult extends BaseModel{
    public ArrayList<CooperativeStep> data;
}
