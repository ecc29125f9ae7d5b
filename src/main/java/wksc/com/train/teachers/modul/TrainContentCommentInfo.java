/*
 * Extends raw BaseModel and adds a data list of TrainContentComment entries.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class TrainContentCommentInfo extends BaseModel{
    public ArrayList<TrainContentComment> data;
}
