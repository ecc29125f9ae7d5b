/*
 * Holds one row of the per-question homework view as strings; only type has a getter, so id, name
 * and correct are write-only through this class.
 */
package wksc.com.train.teachers.modul;

/**
 * 按题目查看作业：题型、题目、答对人数
 */
public class AccordingSujectModel {
    private String id;
    private String type;
    private String name;
    private String correct;

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }
}
