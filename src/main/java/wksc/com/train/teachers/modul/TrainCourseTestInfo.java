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

    protected TrainCourseTestInfo(Parcel in) {
        testUrlId = in.readString();
        testName = in.readString();
        testTime = in.readString();
        status = in.readString();
        testId = in.readString();
        testUrl = in.readString();
        uctId = in.readString();
        activityNum = in.readInt();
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
    }
}
