/*
 * Holds one course document entry and carries it between Android components as a Parcelable. It is
 * built either from a TrainContentVedio, copying ten of its fields, or rebuilt from a Parcel by
 * CREATOR. writeToParcel and the Parcel constructor must stay in step, because Parcel values are
 * read back purely by position. Getters and setters expose every field without checks, so any
 * string field may be null.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public  class ActivityDocument implements Parcelable {

    private String id;
    private String courseActivityId;
    private String courseId;
    private String documentTitle;
    private String documentId;
    private String documentUrl;
    private double learnHour;
    private double credit;
    private int orderNumber;
    private String completeStatus;
    private String classUserId;
    private String classCourseId;
    private String recordId;


    // 课程内容里不是视频的资源即文档
    public ActivityDocument(TrainContentVedio vedio) {
        // learnHour, credit and orderNumber are not set here, so a document built this way carries
        // 0.0, 0.0 and 0 until a setter changes them.
        id = vedio.id;
        courseActivityId = vedio.getActivityId();
        courseId = vedio.getCourseId();
        documentTitle = vedio.videoName;
        documentId = vedio.videoId;
        documentUrl = vedio.videoUrl;
        completeStatus = vedio.videoType;
        classUserId = vedio.getClassUserId();
        classCourseId = vedio.classCourseId;
        recordId = vedio.getRecordId();
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: six strings, two doubles, one
     * int, then four strings. Adding or reordering a field on only one side shifts every later
     * read. For example, an extra string written before learnHour would make every following field
     * come from the wrong position.
     */
    protected ActivityDocument(Parcel in) {
        id = in.readString();
        courseActivityId = in.readString();
        courseId = in.readString();
        documentTitle = in.readString();
        documentId = in.readString();
        documentUrl = in.readString();
        learnHour = in.readDouble();
        credit = in.readDouble();
        orderNumber = in.readInt();
        completeStatus = in.readString();
        classUserId = in.readString();
        classCourseId = in.readString();
        recordId = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout that the Parcel constructor reads back, so a new
        // field must go at the same position in both.
        dest.writeString(id);
        dest.writeString(courseActivityId);
        dest.writeString(courseId);
        dest.writeString(documentTitle);
        dest.writeString(documentId);
        dest.writeString(documentUrl);
        dest.writeDouble(learnHour);
        dest.writeDouble(credit);
        dest.writeInt(orderNumber);
        dest.writeString(completeStatus);
        dest.writeString(classUserId);
        dest.writeString(classCourseId);
        dest.writeString(recordId);

    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors; every field is a string or a
        // number.
        return 0;
    }

    /**
     * Android looks up this public static field by name when unmarshalling ActivityDocument
     * objects, and uses newArray for arrays of them.
     */
    public static final Creator<ActivityDocument> CREATOR = new Creator<ActivityDocument>() {
        @Override
        public ActivityDocument createFromParcel(Parcel in) {
            return new ActivityDocument(in);
        }

        @Override
        public ActivityDocument[] newArray(int size) {
            return new ActivityDocument[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public void setCourseActivityId(String courseActivityId) {
        this.courseActivityId = courseActivityId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public double getLearnHour() {
        return learnHour;
    }

    public void setLearnHour(double learnHour) {
        this.learnHour = learnHour;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getClassUserId() {
        return classUserId;
    }

    public void setClassUserId(String classUserId) {
        this.classUserId = classUserId;
    }

    public String getClassCourseId() {
        return classCourseId;
    }

    public void setClassCourseId(String classCourseId) {
        this.classCourseId = classCourseId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
