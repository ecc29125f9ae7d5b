/*
 * Holds one course entry of a training study list so that it can be passed between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both methods together.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainStudyListInfo implements Parcelable {
	public String courseUrl;
	public String courseId;
	public String courseName;
	public String status;
	public String courseTime;
	public String teacher;
	public String credits;
	public String classCourseId;
	public String classId;

    /**
     * Kept as a boxed Double so it can stay null; it is parcelled with writeValue and readValue,
     * which keep a type marker and allow null, unlike writeDouble.
     */
    private Double studyTime;

    private String endDate;

    private String presentation;


    protected TrainStudyListInfo(Parcel in) {
        courseUrl = in.readString();
        courseId = in.readString();
        courseName = in.readString();
        status = in.readString();
        courseTime = in.readString();
        teacher = in.readString();
        credits = in.readString();
        classCourseId = in.readString();
        classId = in.readString();
        studyTime = (Double) in.readValue(Double.class.getClassLoader());
        endDate = in.readString();
        presentation = in.readString();
    }

    public TrainStudyListInfo() {
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray returns
     * an array of nulls.
     */
    public static final Creator<TrainStudyListInfo> CREATOR = new Creator<TrainStudyListInfo>() {
        @Override
        public TrainStudyListInfo createFromParcel(Parcel in) {
            return new TrainStudyListInfo(in);
        }

        @Override
        public TrainStudyListInfo[] newArray(int size) {
            return new TrainStudyListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseUrl);
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeString(status);
        dest.writeString(courseTime);
        dest.writeString(teacher);
        dest.writeString(credits);
        dest.writeString(classCourseId);
        dest.writeString(classId);
        dest.writeValue(studyTime);
        dest.writeString(endDate);
        dest.writeString(presentation);
    }

    /**
     * A null value reads as 0, so a default-constructed instance returns 0.0.
     */
    public double getStudyTime() {
        return studyTime == null ? 0 : studyTime;
    }

    /**
     * The argument is autoboxed, so after this call the field is no longer null.
     */
    public void setStudyTime(double studyTime) {
        this.studyTime = studyTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPresentation() {
        return presentation;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }
}
