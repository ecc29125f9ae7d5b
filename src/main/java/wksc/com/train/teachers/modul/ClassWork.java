/*
 * Holds one class-work record (requirement text, title, ids, check and completion status, mark,
 * dates, answer text and two attachment lists) so it can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed sequence. The Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. Most fields are private with
 * getter and setter pairs, while content, comment and atts are public and are read or assigned
 * directly.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassWork implements Parcelable {

    private String businessId;
    private String userId;
    private String requireContent;
    private String workTitle;
    private String classWorkId;
    private String checkStatus;
    private String checkMark;
    private String completeStatus;
    private String classId;
    /**
     * This field is separate from answerContent below. Each is stored, parcelled and exposed
     * through its own accessors, so setting one leaves the other unchanged.
     */
    private String answer_content;
    private String compeleteDate;
    private String checkDate;
    private String courseWorkId;

    private String classCourseId;
    private String answerContent;
    /**
     * Because this is a primitive int, a record that never sets it holds 0 rather than null. It
     * travels through writeInt and readInt, not the string calls.
     */
    private int workOrder;
    /**
     * This is kept as a String, not a boolean, and is parcelled with writeString like the other
     * text fields.
     */
    private String isPass;

    /**
     * This list is independent of atts below. Each list is written with writeTypedList and rebuilt
     * with Attachment.CREATOR, and a null list comes back as null.
     */
    private List<Attachment> attachments;
    public String content;// 作业内容
    public String comment;// 老师评语
    public List<Attachment> atts;// 作业详情里的附件

    /**
     * This is the only constructor the class has. It reads the Parcel strictly by position, in
     * exactly the order writeToParcel writes. Adding, removing or reordering a field in one method
     * without the other shifts every later value into the wrong field. For example, dropping the
     * read of userId would put the requireContent text into userId, and each later string would
     * move up one slot.
     */
    protected ClassWork(Parcel in) {
        businessId = in.readString();
        userId = in.readString();
        requireContent = in.readString();
        workTitle = in.readString();
        classWorkId = in.readString();
        checkStatus = in.readString();
        checkMark = in.readString();
        completeStatus = in.readString();
        classId = in.readString();
        answer_content = in.readString();
        compeleteDate = in.readString();
        checkDate = in.readString();
        // The list's slot between checkDate and courseWorkId must match the writeTypedList call in
        // writeToParcel, or the following strings are misread.
        attachments = in.createTypedArrayList(Attachment.CREATOR);
        courseWorkId = in.readString();
        classCourseId = in.readString();
        answerContent = in.readString();
        workOrder = in.readInt();
        isPass=in.readString();
        content = in.readString();
        comment = in.readString();
        atts = in.createTypedArrayList(Attachment.CREATOR);
    }

    /**
     * The framework looks up this public static CREATOR field to rebuild instances from a Parcel.
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<ClassWork> CREATOR = new Creator<ClassWork>() {
        @Override
        public ClassWork createFromParcel(Parcel in) {
            return new ClassWork(in);
        }

        @Override
        public ClassWork[] newArray(int size) {
            return new ClassWork[size];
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

    public String getClassWorkId() {
        return classWorkId;
    }

    public void setClassWorkId(String classWorkId) {
        this.classWorkId = classWorkId;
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

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getCourseWorkId() {
        return courseWorkId;
    }

    public void setCourseWorkId(String courseWorkId) {
        this.courseWorkId = courseWorkId;
    }

    public String getClassCourseId() {
        return classCourseId;
    }

    public void setClassCourseId(String classCourseId) {
        this.classCourseId = classCourseId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(int workOrder) {
        this.workOrder = workOrder;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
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
        dest.writeString(classWorkId);
        dest.writeString(checkStatus);
        dest.writeString(checkMark);
        dest.writeString(completeStatus);
        dest.writeString(classId);
        dest.writeString(answer_content);
        dest.writeString(compeleteDate);
        dest.writeString(checkDate);
        dest.writeTypedList(attachments);
        dest.writeString(courseWorkId);
        dest.writeString(classCourseId);
        dest.writeString(answerContent);
        dest.writeInt(workOrder);
        dest.writeString(isPass);
        dest.writeString(content);
        dest.writeString(comment);
        dest.writeTypedList(atts);
    }
}
