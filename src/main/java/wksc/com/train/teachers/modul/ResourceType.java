/*
 * Describes a teaching material type in a two-level tree linked by parentId, with a selectable
 * check flag, and carries it through a Parcel as four strings and a byte.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教学资料类型：一级类型 parentId 为空，二级类型的 parentId 为一级类型的 id
 */
public class ResourceType implements Parcelable {
    /**
     * All strings start empty, so an object from the two-argument constructor has an empty id and
     * parentId and, by the parentId rule, counts as a top-level type.
     */
    private String id = "";
    private String parentId = "";
    private String innerCode = "";
    private String name = "";
    private boolean isCheck;

    public ResourceType(String innerCode, String name) {
        this.innerCode = innerCode;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    protected ResourceType(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        innerCode = in.readString();
        name = in.readString();
        // Decodes the byte written by writeToParcel; any nonzero value is treated as checked.
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(innerCode);
        dest.writeString(name);
        // Writes 1 or 0 last, after the four strings, to match the constructor.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResourceType> CREATOR = new Creator<ResourceType>() {
        @Override
        public ResourceType createFromParcel(Parcel in) {
            return new ResourceType(in);
        }

        @Override
        public ResourceType[] newArray(int size) {
            return new ResourceType[size];
        }
    };
}
