/*
 * Holds an id, title, title colour, content and cover URL as Strings, and flattens them for Parcel
 * transfer. CREATOR rebuilds instances through the protected constructor.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class CulturalCorridorInfo implements Parcelable {

    public static final Parcelable.Creator<CulturalCorridorInfo> CREATOR = new Parcelable.Creator<CulturalCorridorInfo>() {
        @Override
        public CulturalCorridorInfo createFromParcel(Parcel source) {
            return new CulturalCorridorInfo(source);
        }

        @Override
        public CulturalCorridorInfo[] newArray(int size) {
            return new CulturalCorridorInfo[size];
        }
    };
    public String id;
    public String title;
    /**
     * The colour is stored as a String. Nothing here parses or validates it.
     */
    public String titleColor;
    public String content;
    public String coverUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.titleColor);
        dest.writeString(this.content);
        dest.writeString(this.coverUrl);
    }

    public CulturalCorridorInfo() {
    }

    protected CulturalCorridorInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.titleColor = in.readString();
        this.content = in.readString();
        this.coverUrl = in.readString();
    }
}
