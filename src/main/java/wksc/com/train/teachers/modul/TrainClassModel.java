/*
 * A Parcelable class summary whose fields are private and reached through getters and setters.
 * Only eight fields cross a Parcel: beginDate, classId, className, classNumber, endDate, status,
 * trainingObject and courseCount. nowClassType, createDate and classCompleteStatuses are not
 * written, so after unparcelling they hold 0, null and null. The Parcel constructor and
 * writeToParcel must keep the same order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainClassModel implements Parcelable {

    /**
     * Typed as Object, so callers must cast or inspect whatever is stored; it is not parcelled.
     */
    private Object classCompleteStatuses;

    private int nowClassType;
    private String classId;
    private String className;
    private int classNumber;
    /**
     * Also typed as Object, and also left out of the parcel.
     */
    private Object createDate;
    /**
     * A count kept as a String, unlike classNumber, which is an int.
     */
    private String courseCount;

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    private String beginDate;
    private String endDate;
    private String status;
    private String trainingObject;

    /**
     * Reads in writeToParcel's order: beginDate first, classNumber as the only int, courseCount
     * last. Fields not read here keep their Java defaults.
     */
    protected TrainClassModel(Parcel in) {
        beginDate = in.readString();
        classId = in.readString();
        className = in.readString();
        classNumber = in.readInt();
        endDate = in.readString();
        status = in.readString();
        trainingObject = in.readString();
        courseCount = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which is the only declared
     * constructor.
     */
    public static final Creator<TrainClassModel> CREATOR = new Creator<TrainClassModel>() {
        @Override
        public TrainClassModel createFromParcel(Parcel in) {
            return new TrainClassModel(in);
        }

        @Override
        public TrainClassModel[] newArray(int size) {
            return new TrainClassModel[size];
        }
    };

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public Object getClassCompleteStatuses() {
        return classCompleteStatuses;
    }

    public void setClassCompleteStatuses(Object classCompleteStatuses) {
        this.classCompleteStatuses = classCompleteStatuses;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getNowClassType() {
        return nowClassType;
    }

    public void setNowClassType(int nowClassType) {
        this.nowClassType = nowClassType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrainingObject() {
        return trainingObject;
    }

    public void setTrainingObject(String trainingObject) {
        this.trainingObject = trainingObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beginDate);
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeInt(classNumber);
        dest.writeString(endDate);
        dest.writeString(status);
        dest.writeString(trainingObject);
        dest.writeString(courseCount);
    }
}
