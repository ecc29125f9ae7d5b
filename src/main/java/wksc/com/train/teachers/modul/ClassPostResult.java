/*
 * Extends the raw BaseModel and adds a ClassPost field named data.
 */
package wksc.com.train.teachers.modul;

public class ClassPostResult extends BaseModel
{

    public ClassPost data;
}
