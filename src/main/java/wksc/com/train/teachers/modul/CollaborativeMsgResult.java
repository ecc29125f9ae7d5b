/*
 * Extends raw BaseModel and declares a public data list of CollaborativeMessageModel.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class CollaborativeMsgResult extends BaseModel{
    public ArrayList<CollaborativeMessageModel> data;
}
