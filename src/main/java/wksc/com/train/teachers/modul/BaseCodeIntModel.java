/*
 * Carries an integer status code, two message strings and a generic payload, and moves them
 * through an Android Parcel. The write method and the Parcel constructor must keep one field
 * order: code, message, msg, the payload's class name, then the payload. The name lets the reader
 * find a class loader for the payload.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseCodeIntModel<T> implements Parcelable {

    public int code;
    public String message;
    public T data;
    public String msg;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.msg);
        dest.writeString(this.data == null ? Object.class.getName() : this.data.getClass().getName());
        // The payload is cast to Parcelable, so at runtime T must be Parcelable or this cast
        // throws.
        dest.writeParcelable((Parcelable) this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "code='" + code + '\'' +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public BaseCodeIntModel() {
    }

    protected BaseCodeIntModel(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.msg = in.readString();
        String dataName = in.readString();
        try {
            // If the named class cannot be loaded, the stack trace is printed and data stays null.
            this.data = in.readParcelable(Class.forName(dataName).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<BaseCodeIntModel> CREATOR = new Creator<BaseCodeIntModel>() {
        @Override
        public BaseCodeIntModel createFromParcel(Parcel in) {
            return new BaseCodeIntModel(in);
        }

        @Override
        public BaseCodeIntModel[] newArray(int size) {
            return new BaseCodeIntModel[size];
        }
    };
}
