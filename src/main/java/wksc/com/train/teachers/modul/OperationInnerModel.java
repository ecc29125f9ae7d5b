/*
 * Holds one record of ids, titles, times and integer counters, and parcels it so it can travel
 * alone or inside OperationPracticeModel. All fields are private and reached through plain getters
 * and setters. writeToParcel and the Parcel constructor share one fixed layout of seventeen
 * values: five strings, six ints, five more strings, then totalCount as an int.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class OperationInnerModel implements Parcelable{
    private String id;
    private String title;
    private String questionScope;
    private String courseName;// 科目名称
    private String publishTime;//练习时间
    /**
     * Stored and parcelled as an int, so only whole numbers are kept and a fractional percentage
     * cannot be held here.
     */
    private int rightPercent;// 正确率   0.00
    /**
     * submitCount and submitNum are separate fields, each with its own parcel slot and accessors.
     * Nothing here keeps them equal.
     */
    private int submitCount; //提交人数
    private int submitNum; // 提交人数
    private int pendingCheck; //待批改
    private int willget; //可得分
    private int studentCount; //参与人数
    private String name;
    private String classId;
    private String paperId;
    private String taskId;
    private String deadLine;
    private int totalCount;

    /**
     * Leaves every string null and every counter 0 until the setters run. The Parcel constructor
     * is the other way to build an instance.
     */
    public OperationInnerModel() {
    }

    /**
     * Each read must match its written slot. Swapping only the courseName and publishTime reads
     * would give each field the other's value, and moving an int read among the strings would
     * shift every value after it.
     */
    protected OperationInnerModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        questionScope = in.readString();
        courseName = in.readString();
        publishTime = in.readString();
        rightPercent = in.readInt();
        submitCount = in.readInt();
        submitNum = in.readInt();
        pendingCheck = in.readInt();
        willget = in.readInt();
        studentCount = in.readInt();
        name = in.readString();
        classId = in.readString();
        paperId = in.readString();
        taskId = in.readString();
        deadLine = in.readString();
        totalCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(questionScope);
        parcel.writeString(courseName);
        parcel.writeString(publishTime);
        parcel.writeInt(rightPercent);
        parcel.writeInt(submitCount);
        parcel.writeInt(submitNum);
        parcel.writeInt(pendingCheck);
        parcel.writeInt(willget);
        parcel.writeInt(studentCount);
        parcel.writeString(name);
        parcel.writeString(classId);
        parcel.writeString(paperId);
        parcel.writeString(taskId);
        parcel.writeString(deadLine);
        parcel.writeInt(totalCount);
    }

    /**
     * Android uses this to rebuild instances, including each element of the typed child list that
     * OperationPracticeModel reads.
     */
    public static final Creator<OperationInnerModel> CREATOR = new Creator<OperationInnerModel>() {
        @Override
        public OperationInnerModel createFromParcel(Parcel in) {
            return new OperationInnerModel(in);
        }

        @Override
        public OperationInnerModel[] newArray(int size) {
            return new OperationInnerModel[size];
        }
    };

    /**
     * The getters and setters below only read and write fields. None checks its input, so null
     * strings and negative counts pass through unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestionScope() {
        return questionScope;
    }

    public void setQuestionScope(String questionScope) {
        this.questionScope = questionScope;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(int rightPercent) {
        this.rightPercent = rightPercent;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }

    public int getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(int submitNum) {
        this.submitNum = submitNum;
    }

    public int getPendingCheck() {
        return pendingCheck;
    }

    public void setPendingCheck(int pendingCheck) {
        this.pendingCheck = pendingCheck;
    }

    public int getWillget() {
        return willget;
    }

    public void setWillget(int willget) {
        this.willget = willget;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
