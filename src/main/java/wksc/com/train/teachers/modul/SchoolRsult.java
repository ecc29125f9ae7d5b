/*
 * Binds BaseModel's type parameter to a List of SchoolModel and declares nothing of its own.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class SchoolRsult extends BaseModel<List<SchoolModel>> {
}
