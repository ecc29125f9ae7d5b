/*
 * Holds a thumb and picUrl string pair and parcels them with thumb first, then picUrl; the Parcel
 * constructor reads them in the same order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassPostPicInfo implements Parcelable
{

    public String thumb;
    public String picUrl;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.thumb);
        dest.writeString(this.picUrl);
    }

    /**
     * The public no-argument constructor leaves both fields null so they can be filled in
     * afterwards.
     */
    public ClassPostPicInfo()
    {
    }

    protected ClassPostPicInfo(Parcel in)
    {
        this.thumb = in.readString();
        this.picUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<ClassPostPicInfo> CREATOR = new Creator<ClassPostPicInfo>()
    {
        @Override
        public ClassPostPicInfo createFromParcel(Parcel source)
        {
            return new ClassPostPicInfo(source);
        }

        @Override
        public ClassPostPicInfo[] newArray(int size)
        {
            return new ClassPostPicInfo[size];
        }
    };
}
