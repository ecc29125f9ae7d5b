/*
 * One option of a homework filter popup: a label and a checked flag, both of which can be set but
 * not read in this class.
 */
package wksc.com.train.teachers.modul;

/**
 * 作业筛选弹窗的一项
 */
public class OperationPopItem {
    private String name;
    private boolean checkState;

    public void setName(String name) {
        this.name = name;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }
}
