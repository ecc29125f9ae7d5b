/*
 * Extends raw BaseModel and declares its own data list of MailParentClassChild.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class MailParentsResult extends BaseModel {
    public ArrayList<MailParentClassChild> data;
}
