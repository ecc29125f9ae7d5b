/*
 * Plain holder for a version record, including whether an update is needed.
 */
package wksc.com.train.teachers.modul;

public class VersionModel {
	public String id;
	public String vcode;
	public String vname;
	public String type;
	public String isNeedUpdate;
	public String url; 
	public String note; 
	public String cdate; 
}
