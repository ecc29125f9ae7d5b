/*
 * Extends raw BaseModel and adds a data field holding one MsgDetail.
 */
package wksc.com.train.teachers.modul;

public class MsgDetailResult extends BaseModel{

    public MsgDetail data;
}
