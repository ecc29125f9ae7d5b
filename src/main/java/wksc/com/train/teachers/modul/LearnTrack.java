/*
 * Pairs a business id with a browser name and parcels both. An instance is either built directly
 * with the two-argument constructor or rebuilt from a Parcel.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class LearnTrack implements Parcelable {
    public String businessId;
    public String browserName;

    /**
     * Reads businessId and then browserName, mirroring writeToParcel; swapping either order would
     * exchange the two values.
     */
    protected LearnTrack(Parcel in) {
        businessId = in.readString();
        browserName = in.readString();
    }

    public LearnTrack(String businessId, String browserName) {
        this.businessId = businessId;
        this.browserName = browserName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessId);
        dest.writeString(browserName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LearnTrack> CREATOR = new Creator<LearnTrack>() {
        @Override
        public LearnTrack createFromParcel(Parcel in) {
            return new LearnTrack(in);
        }

        @Override
        public LearnTrack[] newArray(int size) {
            return new LearnTrack[size];
        }
    };

    /**
     * The fields are public as well as wrapped by these accessors, so both routes reach the same
     * values.
     */
    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBrowserName() {
        return browserName;
    }

    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }
}
