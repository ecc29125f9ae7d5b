/*
 * Declares no members, so it behaves exactly like the raw BaseModel it extends.
 */
package wksc.com.train.teachers.modul;

public class MsgNoticeResult extends  BaseModel {
}
