/*
 * Extends raw BaseModel with a single public String data field.
 */
package wksc.com.train.teachers.modul;

public class DeletePostResult extends BaseModel {
    public String data;
}
