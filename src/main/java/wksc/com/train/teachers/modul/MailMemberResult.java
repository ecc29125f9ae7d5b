/*
 * Fixes the BaseModel type parameter to an ArrayList of MailMemberInfo and adds nothing else.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class MailMemberResult extends  BaseModel<ArrayList<MailMemberInfo>> {
}
