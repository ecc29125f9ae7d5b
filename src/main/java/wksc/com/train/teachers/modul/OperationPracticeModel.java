/*
 * Groups an OperationInnerModel header and a list of child OperationInnerModel rows under a
 * publishTime string, parcels them together, and sorts by publishTime. The write order is
 * publishTime, then the nested model, then the typed list, and the Parcel constructor reads them
 * back the same way.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OperationPracticeModel  implements Parcelable,Comparable<OperationPracticeModel>{
    private String publishTime;
    private OperationInnerModel innerModel;
    private List<OperationInnerModel> child;

    protected OperationPracticeModel(Parcel in) {
        publishTime = in.readString();
        innerModel = in.readParcelable(OperationInnerModel.class.getClassLoader());
        // child is always null at this point, so a fresh list is created for readTypedList to
        // fill. A list written as null returns as an empty list.
        if (getChild() == null) {
            child = new ArrayList<>();
        }
        in.readTypedList(child, OperationInnerModel.CREATOR);
    }

    public OperationPracticeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(publishTime);
        dest.writeParcelable(innerModel, flags);
        dest.writeTypedList(child);
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public List<OperationInnerModel> getChild() {
        return child;
    }

    public void setChild(List<OperationInnerModel> child) {
        this.child = child;
    }

    public static Creator<OperationPracticeModel> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<OperationPracticeModel> CREATOR = new Creator<OperationPracticeModel>() {
        @Override
        public OperationPracticeModel createFromParcel(Parcel in) {
            return new OperationPracticeModel(in);
        }

        @Override
        public OperationPracticeModel[] newArray(int size) {
            return new OperationPracticeModel[size];
        }
    };

    @Override
    public int compareTo(@NonNull OperationPracticeModel o) {
        return this.publishTime.compareTo(o.getPublishTime());
    }
}
