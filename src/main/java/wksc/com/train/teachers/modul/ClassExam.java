/*
 * Parcelable record of one class exam paper for a user, with completion status and date held as
 * strings. It can be built empty and filled through setters, or rebuilt from a Parcel through
 * CREATOR. The Parcel constructor and writeToParcel share one field order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassExam  implements Parcelable {

    private String paperId;
    private String classId;
    private String classExamId;
    private String businessId;
    private String userId;
    private String paperName;
    private String completeStatus;
    private String compeleteDate;

    /**
     * Leaves every field null until setters run; writeString accepts these nulls and readString
     * returns them as null.
     */
    public ClassExam() {
    }

    /**
     * Reads eight strings in this order: paperId, classId, classExamId, businessId, userId,
     * paperName, completeStatus, compeleteDate. Swapping two lines here without swapping them in
     * writeToParcel silently exchanges their values, because all of them are strings.
     */
    protected ClassExam(Parcel in) {
        paperId = in.readString();
        classId = in.readString();
        classExamId = in.readString();
        businessId = in.readString();
        userId = in.readString();
        paperName = in.readString();
        completeStatus = in.readString();
        compeleteDate = in.readString();
    }

    /**
     * Android finds this field by name when unmarshalling ClassExam objects or arrays of them.
     */
    public static final Creator<ClassExam> CREATOR = new Creator<ClassExam>() {
        @Override
        public ClassExam createFromParcel(Parcel in) {
            return new ClassExam(in);
        }

        @Override
        public ClassExam[] newArray(int size) {
            return new ClassExam[size];
        }
    };

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassExamId() {
        return classExamId;
    }

    public void setClassExamId(String classExamId) {
        this.classExamId = classExamId;
    }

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

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getCompeleteDate() {
        return compeleteDate;
    }

    public void setCompeleteDate(String compeleteDate) {
        this.compeleteDate = compeleteDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the layout that the Parcel constructor reads back; new fields must go at
        // matching positions in both.
        dest.writeString(paperId);
        dest.writeString(classId);
        dest.writeString(classExamId);
        dest.writeString(businessId);
        dest.writeString(userId);
        dest.writeString(paperName);
        dest.writeString(completeStatus);
        dest.writeString(compeleteDate);
    }
}
