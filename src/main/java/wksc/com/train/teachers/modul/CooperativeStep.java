/*
 * Describes a step by ids, names, a cjsj string and a type, plus a list of CooperativeStepInfo
 * entries, and flattens the whole tree for Parcel transfer. writeTypedList calls each entry's own
 * writeToParcel, and createTypedArrayList rebuilds the entries through
 * CooperativeStepInfo.CREATOR.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CooperativeStep implements Parcelable {

    public static final Parcelable.Creator<CooperativeStep> CREATOR = new Parcelable.Creator<CooperativeStep>() {
        @Override
        public CooperativeStep createFromParcel(Parcel source) {
            return new CooperativeStep(source);
        }

        @Override
        public CooperativeStep[] newArray(int size) {
            return new CooperativeStep[size];
        }
    };
    public String id;
    public String partId;
    public String partName;
    public String name;
    public String cjsj;
    public String type;
    /**
     * The list may be null. writeTypedList records the null, and createTypedArrayList returns null
     * for it, so callers must check before iterating.
     */
    public ArrayList<CooperativeStepInfo> marks;

    public CooperativeStep() {
    }

    /**
     * Reads the six strings first, then the marks list, matching the order in writeToParcel.
     */
    protected CooperativeStep(Parcel in) {
        this.id = in.readString();
        this.partId = in.readString();
        this.partName = in.readString();
        this.name = in.readString();
        this.cjsj = in.readString();
        this.type = in.readString();
        this.marks = in.createTypedArrayList(CooperativeStepInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.partId);
        dest.writeString(this.partName);
        dest.writeString(this.name);
        dest.writeString(this.cjsj);
        dest.writeString(this.type);
        dest.writeTypedList(this.marks);
    }
}
