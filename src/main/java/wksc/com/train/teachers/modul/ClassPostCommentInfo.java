/*
 * Carries two count strings and two CommentInfo lists across Android Parcels: writeToParcel
 * flattens the four fields, and CREATOR rebuilds an instance through the protected constructor,
 * which reads them back in the same order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClassPostCommentInfo implements Parcelable
{

    public String total;
    public String iTotalRecords;
    public ArrayList<CommentInfo> aaData;
    public ArrayList<CommentInfo> rows;

    protected ClassPostCommentInfo(Parcel in)
    {
        // Reads must follow the exact order used in writeToParcel, since any reordering would
        // shift every later field.
        total = in.readString();
        iTotalRecords = in.readString();
        // Passing CommentInfo's class loader lets the list elements be recreated when the list is
        // read back.
        aaData = in.readArrayList(CommentInfo.class.getClassLoader());
        rows = in.readArrayList(CommentInfo.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(total);
        dest.writeString(iTotalRecords);
        dest.writeList(aaData);
        dest.writeList(rows);
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels instances.
     */
    public static final Creator<ClassPostCommentInfo> CREATOR = new Creator<ClassPostCommentInfo>()
    {
        @Override
        public ClassPostCommentInfo createFromParcel(Parcel in)
        {
            return new ClassPostCommentInfo(in);
        }

        @Override
        public ClassPostCommentInfo[] newArray(int size)
        {
            return new ClassPostCommentInfo[size];
        }
    };
}
