/*
 * Extends raw BaseModel with a public data field holding one DiskFileData.
 */
package wksc.com.train.teachers.modul;

public class DiskFilsInfo extends BaseModel {
    public DiskFileData data;
}
