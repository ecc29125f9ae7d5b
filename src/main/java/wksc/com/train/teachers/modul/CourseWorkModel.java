/*
 * Carries a course-work record as twelve private String fields with accessors, and flattens it for
 * Parcel transfer. The Parcel constructor, reached through CREATOR, reads the strings in the order
 * writeToParcel writes them. Unlike ClassWork, it has no attachment lists and no order or pass
 * fields.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseWorkModel implements Parcelable{

    private String businessId;
    private String userId;
    private String requireContent;
    private String workTitle;
    private String courseWorkId;
    private String checkStatus;
    private String checkMark;
    private String completeStatus;
    private String classId;
    private String answer_content;
    private String compeleteDate;
    private String checkDate;

    /**
     * Reads twelve strings by position, not by name. Because every value is a String, a mismatch
     * with writeToParcel raises no error and simply puts values in the wrong fields. For example,
     * swapping the reads of workTitle and courseWorkId would make getWorkTitle return the id.
     */
    protected CourseWorkModel(Parcel in) {
        businessId = in.readString();
        userId = in.readString();
        requireContent = in.readString();
        workTitle = in.readString();
        courseWorkId = in.readString();
        checkStatus = in.readString();
        checkMark = in.readString();
        completeStatus = in.readString();
        classId = in.readString();
        answer_content = in.readString();
        compeleteDate = in.readString();
        checkDate = in.readString();
    }

    /**
     * The framework finds this public static CREATOR field to rebuild instances. newArray returns
     * an array of the given size whose slots are null.
     */
    public static final Creator<CourseWorkModel> CREATOR = new Creator<CourseWorkModel>() {
        @Override
        public CourseWorkModel createFromParcel(Parcel in) {
            return new CourseWorkModel(in);
        }

        @Override
        public CourseWorkModel[] newArray(int size) {
            return new CourseWorkModel[size];
        }
    };

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRequireContent() {
        return requireContent;
    }

    public void setRequireContent(String requireContent) {
        this.requireContent = requireContent;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    /**
     * Returns courseWorkId. The class keeps no field named classWorkId, so this getter and setter
     * pair is the only accessor for that id.
     */
    public String getClassWorkId() {
        return courseWorkId;
    }

    /**
     * Stores into courseWorkId, the value writeToParcel writes in the fifth slot.
     */
    public void setClassWorkId(String classWorkId) {
        this.courseWorkId = classWorkId;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckMark() {
        return checkMark;
    }

    public void setCheckMark(String checkMark) {
        this.checkMark = checkMark;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public String getCompeleteDate() {
        return compeleteDate;
    }

    public void setCompeleteDate(String compeleteDate) {
        this.compeleteDate = compeleteDate;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessId);
        dest.writeString(userId);
        dest.writeString(requireContent);
        dest.writeString(workTitle);
        dest.writeString(courseWorkId);
        dest.writeString(checkStatus);
        dest.writeString(checkMark);
        dest.writeString(completeStatus);
        dest.writeString(classId);
        dest.writeString(answer_content);
        dest.writeString(compeleteDate);
        dest.writeString(checkDate);
    }
}
