/*
 * Holds one row of the per-student homework view as four string fields filled through setters; id
 * can be written but has no getter, so only name, correct and useTime are read back.
 */
package wksc.com.train.teachers.modul;

/**
 * 按学生查看作业：学生、正确率、用时
 */
public class AccordStudentModel {
    private String id;
    private String name;
    private String correct;
    private String useTime;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
}
