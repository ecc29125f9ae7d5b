/*
 * Extends raw BaseModel with a public data list of Document entries.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class DocInfo extends BaseModel {
    public ArrayList<Document> data;
}
