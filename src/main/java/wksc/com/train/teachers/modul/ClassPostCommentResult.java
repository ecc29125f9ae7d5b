/*
 * Extends the raw BaseModel and adds a typed ClassPostCommentInfo field named data.
 */
package wksc.com.train.teachers.modul;

public class ClassPostCommentResult extends BaseModel
{

    public ClassPostCommentInfo data;
}
