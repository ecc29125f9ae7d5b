/*
 * A Parcelable video or document entry. Display fields are public, while the class, course,
 * activity and record ids are private behind getters and setters. All 22 fields cross a Parcel in
 * one fixed order that differs from the declaration order. equals also matches an ActivityDocument
 * that has the same id, while hashCode stays Object's identity hash.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainContentVedio implements Parcelable {

    public String teacher;
    public String videoName;
    public String videoUrl;
    public String videoImage;
    public String videoId;
    public String classCourseId;
    public String timeLong;

    public String videoType;


    public String id;
    public String type;// 1：视频，其他：文档
    private String classId;
    private String courseId;
    private String activityId;
    private String recordId;
    /**
     * The only int field; it is parcelled with writeInt and readInt, between recordId and
     * classUserId.
     */
    private int distance;

    /**
     * Stored as a String; nothing here parses it.
     */
    private String isWatchedSeconds;

    public String getIsWatchedSeconds() {
        return isWatchedSeconds;
    }

    public void setIsWatchedSeconds(String isWatchedSeconds) {
        this.isWatchedSeconds = isWatchedSeconds;
    }

    private String classUserId;
    private String courseRecordId;
    private String activityRecordId;
    private String activityStatus;
    private String courseStatus;
    private String classActivityId;

    /**
     * Reads in writeToParcel's order, which interleaves public and private fields: id comes after
     * activityId, and type comes last. A field moved on only one side shifts every later value.
     */
    protected TrainContentVedio(Parcel in) {
        teacher = in.readString();
        videoName = in.readString();
        videoUrl = in.readString();
        videoImage = in.readString();
        videoId = in.readString();
        classCourseId = in.readString();
        timeLong = in.readString();
        videoType = in.readString();
        classId = in.readString();
        courseId = in.readString();
        activityId = in.readString();
        id = in.readString();
        recordId = in.readString();
        distance = in.readInt();
        classUserId = in.readString();
        courseRecordId = in.readString();
        activityRecordId = in.readString();
        activityStatus = in.readString();
        courseStatus = in.readString();
        isWatchedSeconds = in.readString();
        classActivityId = in.readString();
        type = in.readString();
    }

    public static final Creator<TrainContentVedio> CREATOR = new Creator<TrainContentVedio>() {
        @Override
        public TrainContentVedio createFromParcel(Parcel in) {
            return new TrainContentVedio(in);
        }

        @Override
        public TrainContentVedio[] newArray(int size) {
            return new TrainContentVedio[size];
        }
    };

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    public String getClassUserId() {
        return classUserId;
    }

    public void setClassUserId(String classUserId) {
        this.classUserId = classUserId;
    }

    public String getCourseRecordId() {
        return courseRecordId;
    }

    public void setCourseRecordId(String courseRecordId) {
        this.courseRecordId = courseRecordId;
    }

    public String getActivityRecordId() {
        return activityRecordId;
    }

    public void setActivityRecordId(String activityRecordId) {
        this.activityRecordId = activityRecordId;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getClassActivityId() {
        return classActivityId;
    }

    public void setClassActivityId(String classActivityId) {
        this.classActivityId = classActivityId;
    }

    // 由本资源生成的文档也算同一个(从资源列表里移除文档时用)
    @Override
    public boolean equals(Object o) {
        // An ActivityDocument counts as equal when this id is non-null and equals the document's
        // getId(), so a null id never matches a document. List.remove(Object) and contains call
        // equals on the argument, so passing this object to a list of ActivityDocument matches
        // entries by id.
        if (o instanceof ActivityDocument) {
            return id != null && id.equals(((ActivityDocument) o).getId());
        }
        // Any other object, including another TrainContentVedio, falls back to identity
        // comparison.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacher);
        dest.writeString(videoName);
        dest.writeString(videoUrl);
        dest.writeString(videoImage);
        dest.writeString(videoId);
        dest.writeString(classCourseId);
        dest.writeString(timeLong);
        dest.writeString(videoType);
        dest.writeString(classId);
        dest.writeString(courseId);
        dest.writeString(activityId);
        dest.writeString(id);
        dest.writeString(recordId);
        dest.writeInt(distance);
        dest.writeString(classUserId);
        dest.writeString(courseRecordId);
        dest.writeString(activityRecordId);
        dest.writeString(activityStatus);
        dest.writeString(courseStatus);
        dest.writeString(isWatchedSeconds);
        dest.writeString(classActivityId);
        dest.writeString(type);
    }
}
