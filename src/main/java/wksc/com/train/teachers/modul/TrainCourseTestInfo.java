/*
 * Carries a course's test entry as a Parcelable so it can be passed between Android components,
 * together with the nested test definition and the latest attempt. The outer writeToParcel writes
 * its strings and its int, then hands each nested object to writeParcelable. The Parcel
 * constructor reads everything back in the same order, loading the nested objects through their
 * classes' class loaders. CourseTest and CourseTestDone follow the same write-then-read-in-order
 * pattern on their own fields.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainCourseTestInfo implements Parcelable {
	public String testUrlId;
	public String testName;
	public String testTime;
	public String status;
	public String testId;
	public String testUrl;
	public String uctId;
	public int activityNum;
	public String url;// 考试页面地址
	public CourseTest courseTest;// 课程的考试
	public CourseTestDone courseTestDone;// 最近一次考试记录，没考过为空

    /**
     * Reads the fields in exactly the order writeToParcel writes them. activityNum is the only
     * int, so moving it relative to its neighbouring strings on one side only would misread the
     * rest of the stream.
     */
    protected TrainCourseTestInfo(Parcel in) {
        testUrlId = in.readString();
        testName = in.readString();
        testTime = in.readString();
        status = in.readString();
        testId = in.readString();
        testUrl = in.readString();
        uctId = in.readString();
        activityNum = in.readInt();
        url = in.readString();
        // readParcelable needs a class loader that can find the nested class. A null written for
        // either object comes back as null, which is how an absent latest attempt survives the
        // trip.
        courseTest = in.readParcelable(CourseTest.class.getClassLoader());
        courseTestDone = in.readParcelable(CourseTestDone.class.getClassLoader());
    }

    public static final Creator<TrainCourseTestInfo> CREATOR = new Creator<TrainCourseTestInfo>() {
        @Override
        public TrainCourseTestInfo createFromParcel(Parcel in) {
            return new TrainCourseTestInfo(in);
        }

        @Override
        public TrainCourseTestInfo[] newArray(int size) {
            return new TrainCourseTestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(testUrlId);
        dest.writeString(testName);
        dest.writeString(testTime);
        dest.writeString(status);
        dest.writeString(testId);
        dest.writeString(testUrl);
        dest.writeString(uctId);
        dest.writeInt(activityNum);
        dest.writeString(url);
        // writeParcelable stores the object's class name before its fields so the reader can pick
        // the right CREATOR; the flags are passed on unchanged.
        dest.writeParcelable(courseTest, flags);
        dest.writeParcelable(courseTestDone, flags);
    }

    /**
     * Test definition nested in the entry; its four strings are written and read in the same
     * order.
     */
    public static class CourseTest implements Parcelable {
        public String courseTestId;
        public String testName;
        public String testUrlId;
        public String activityId;

        protected CourseTest(Parcel in) {
            courseTestId = in.readString();
            testName = in.readString();
            testUrlId = in.readString();
            activityId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(courseTestId);
            dest.writeString(testName);
            dest.writeString(testUrlId);
            dest.writeString(activityId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CourseTest> CREATOR = new Creator<CourseTest>() {
            @Override
            public CourseTest createFromParcel(Parcel in) {
                return new CourseTest(in);
            }

            @Override
            public CourseTest[] newArray(int size) {
                return new CourseTest[size];
            }
        };
    }

    /**
     * Record of one finished attempt, holding its id, creation time and score as strings in a
     * fixed parcel order.
     */
    public static class CourseTestDone implements Parcelable {
        public String uctId;
        public String createTime;
        public String testScore;

        protected CourseTestDone(Parcel in) {
            uctId = in.readString();
            createTime = in.readString();
            testScore = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uctId);
            dest.writeString(createTime);
            dest.writeString(testScore);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CourseTestDone> CREATOR = new Creator<CourseTestDone>() {
            @Override
            public CourseTestDone createFromParcel(Parcel in) {
                return new CourseTestDone(in);
            }

            @Override
            public CourseTestDone[] newArray(int size) {
                return new CourseTestDone[size];
            }
        };
    }
}
