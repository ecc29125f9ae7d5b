/*
 * Holds a record of eight strings plus a selection flag and parcels all of them, the flag
 * included. writeToParcel writes id, userName, photos, logName, contactAddress, schoolWork,
 * schoolName, userState and then the flag, an order unlike the field declaration order. The Parcel
 * constructor reads the same sequence. Eight fields are private behind accessors, while id is
 * public and has no getter.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class MailTeacherInfo implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(photos);
        dest.writeString(logName);
        dest.writeString(contactAddress);
        dest.writeString(schoolWork);
        dest.writeString(schoolName);
        dest.writeString(userState);
        // The flag becomes one byte, 1 for true and 0 for false, and is read back as true for any
        // nonzero byte.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String id;
    private String userName;

    private  boolean check;


    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    private String schoolName;
    private String photos;
    private String contactAddress;
    private String schoolWork;
    private String logName;
    private String userState;

    /**
     * Reads schoolName after schoolWork to match the write sequence, even though schoolName is
     * declared before both of them.
     */
    protected MailTeacherInfo(Parcel in) {
        id = in.readString();
        userName = in.readString();
        photos = in.readString();
        logName = in.readString();
        contactAddress = in.readString();
        schoolWork = in.readString();
        schoolName = in.readString();
        userState = in.readString();
        check = in.readByte()!=0;
    }

    public static final Creator<MailTeacherInfo> CREATOR = new Creator<MailTeacherInfo>() {
        @Override
        public MailTeacherInfo createFromParcel(Parcel in) {
            return new MailTeacherInfo(in);
        }

        @Override
        public MailTeacherInfo[] newArray(int size) {
            return new MailTeacherInfo[size];
        }
    };

    /**
     * The no-argument constructor leaves the strings null and the flag false.
     */
    public MailTeacherInfo() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getSchoolWork() {
        return schoolWork;
    }

    public void setSchoolWork(String schoolWork) {
        this.schoolWork = schoolWork;
    }

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    /**
     * Sets the flag; it pairs with isCheck and takes the place of a setCheck method.
     */
    public void check(boolean b) {
        this.check = b;
    }

    public boolean isCheck() {
        return check;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }
}
