/*
 * Holds two string flags, isCreate and isAdmin, behind getters and setters, and makes them
 * Parcelable. writeToParcel writes isCreate then isAdmin, and the Parcel constructor reads them
 * back in that order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class TribeAdminModel implements Parcelable{


    private String isCreate;
    private String isAdmin;

    /**
     * Reads isCreate before isAdmin to mirror writeToParcel; reversing the order on either side
     * would swap the two values.
     */
    protected TribeAdminModel(Parcel in) {
        isCreate = in.readString();
        isAdmin = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isCreate);
        dest.writeString(isAdmin);
    }

    public static final Creator<TribeAdminModel> CREATOR = new Creator<TribeAdminModel>() {
        @Override
        public TribeAdminModel createFromParcel(Parcel in) {
            return new TribeAdminModel(in);
        }

        @Override
        public TribeAdminModel[] newArray(int size) {
            return new TribeAdminModel[size];
        }
    };

    public String getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(String isCreate) {
        this.isCreate = isCreate;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

}
