/*
 * Extends raw BaseModel and declares a public data list of CooperativeParticipantInfo.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class CooperativeParticipantResult extends BaseModel{
    public ArrayList<CooperativeParticipantInfo> data;
}
