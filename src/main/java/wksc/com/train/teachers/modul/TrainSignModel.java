/*
 * Carries the sign-up details handed over from the registration web page: an id, a title and a
 * file id, readable through getters and parceled as three strings.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 培训报名：报名页面(网页)通过 js 传过来的报名信息
 */
public class TrainSignModel implements Parcelable {

    private String id;
    private String title;
    private String fileId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * Reads id, title and fileId in the same order writeToParcel writes them; both methods must
     * change together.
     */
    protected TrainSignModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        fileId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(fileId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected constructor, the only constructor declared.
     */
    public static final Creator<TrainSignModel> CREATOR = new Creator<TrainSignModel>() {
        @Override
        public TrainSignModel createFromParcel(Parcel in) {
            return new TrainSignModel(in);
        }

        @Override
        public TrainSignModel[] newArray(int size) {
            return new TrainSignModel[size];
        }
    };
}
