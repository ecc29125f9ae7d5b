/*
 * Extends the raw BaseModel with a list of ClassGroupItemValue held in data.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class ClassPostGroupResult extends BaseModel {
    public List<ClassGroupItemValue> data;
}
