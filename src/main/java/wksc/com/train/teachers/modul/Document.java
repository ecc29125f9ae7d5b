/*
 * Carries a document record across Android parcels. writeToParcel emits each field in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. The child list anyShareCategories holds more Document objects and is parceled
 * recursively through CREATOR.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Document implements Parcelable {
    public int attr;
    public long client_mtime;
    public String docid;
    public String docname;
    public String doctype;
    public long modified;
    public String otag;
    public int size;
    public String typename;
    public List<Document>anyShareCategories;
    public ArrayList<String>list=new ArrayList<>();

    protected Document(Parcel in) {
        attr = in.readInt();
        client_mtime = in.readLong();
        docid = in.readString();
        docname = in.readString();
        doctype = in.readString();
        modified = in.readLong();
        otag = in.readString();
        size = in.readInt();
        typename = in.readString();
        // Each child Document is rebuilt by this same constructor, so nesting of any depth
        // round-trips. A list that writeTypedList wrote as null comes back as null, not as an
        // empty list.
        anyShareCategories = in.createTypedArrayList(Document.CREATOR);
        // Replaces the list made by the field initializer with a fresh one read from the parcel.
        list = in.createStringArrayList();
    }

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attr);
        dest.writeLong(client_mtime);
        dest.writeString(docid);
        dest.writeString(docname);
        dest.writeString(doctype);
        dest.writeLong(modified);
        dest.writeString(otag);
        dest.writeInt(size);
        dest.writeString(typename);
        dest.writeTypedList(anyShareCategories);
        dest.writeStringList(list);
    }
}
