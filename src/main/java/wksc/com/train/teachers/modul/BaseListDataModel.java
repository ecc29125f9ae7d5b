/*
 * Carries a string code, two message strings and a list of Parcelable items, and moves them
 * through an Android Parcel. Writing and reading keep one order: code, msg, message, a class name,
 * then the list. The class name comes from the first element, so the reader can get a class loader
 * for that element type.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BaseListDataModel<T extends Parcelable> implements Parcelable {

    public String code;
    public String msg;
    public String message;
    public ArrayList<T> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.message);
        // For a null list, an empty list or a null first element, this class's own name is written
        // instead, so reading still finds a loadable class.
        dest.writeString(this.data != null && !this.data.isEmpty() && this.data.get(0) != null
                ? this.data.get(0).getClass().getName() : BaseListDataModel.class.getName());
        dest.writeList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public BaseListDataModel() {
    }

    protected BaseListDataModel(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.message = in.readString();
        String dataName = in.readString();
        try {
            // If the class fails to load, the stack trace is printed and data stays null.
            this.data = in.readArrayList(Class.forName(dataName).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<BaseListDataModel> CREATOR = new Creator<BaseListDataModel>() {
        @Override
        public BaseListDataModel createFromParcel(Parcel in) {
            return new BaseListDataModel(in);
        }

        @Override
        public BaseListDataModel[] newArray(int size) {
            return new BaseListDataModel[size];
        }
    };
}
