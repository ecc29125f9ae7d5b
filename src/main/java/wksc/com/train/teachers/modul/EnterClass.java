/*
 * Holds one selectable class for enter/exit-school records and is Parcelable, so the selection
 * state travels with it.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 进出校记录里可选的班级；checkState 标记当前选中的班级
 */
public class EnterClass implements Parcelable {

    private String classId;
    private String className;
    /**
     * checkState is public and can be changed without a setter.
     */
    public boolean checkState;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    protected EnterClass(Parcel in) {
        classId = in.readString();
        className = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        checkState = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeByte((byte) (checkState ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnterClass> CREATOR = new Creator<EnterClass>() {
        @Override
        public EnterClass createFromParcel(Parcel in) {
            return new EnterClass(in);
        }

        @Override
        public EnterClass[] newArray(int size) {
            return new EnterClass[size];
        }
    };
}
