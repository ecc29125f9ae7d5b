/*
 * Parcelable class or group record holding identifiers, names, a type, a string bzrId and a nested
 * list of Student members. Writing walks the fields in a fixed order and writes the Student list
 * with writeTypedList, which calls each Student's writeToParcel. Reading uses createTypedArrayList
 * with Student.CREATOR at the same position. Both the outer record and Student depend on matching
 * read and write order.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClassGroupInfo  implements Parcelable {
    public String classType;
    public String classId;
    public String className;
    /**
     * May be null: writeTypedList writes a -1 length for null, and createTypedArrayList then
     * returns null, so null survives the round trip.
     */
    public ArrayList<Student> list;
    public String groupId;
    public String groupType;

    public String bzrId;

    /**
     * Public no-argument constructor that leaves all fields null for callers to fill.
     */
    public ClassGroupInfo() {
    }

    /**
     * The list sits between className and groupId both here and in writeToParcel. Moving it on one
     * side only would make the later string reads start inside the list data.
     */
    protected ClassGroupInfo(Parcel in) {
        classType = in.readString();
        classId = in.readString();
        className = in.readString();
        list = in.createTypedArrayList(Student.CREATOR);
        groupId = in.readString();
        groupType = in.readString();
        bzrId = in.readString();
    }

    public static final Creator<ClassGroupInfo> CREATOR = new Creator<ClassGroupInfo>() {
        @Override
        public ClassGroupInfo createFromParcel(Parcel in) {
            return new ClassGroupInfo(in);
        }

        @Override
        public ClassGroupInfo[] newArray(int size) {
            return new ClassGroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Member entry parcelled field by field. Its only constructor reads a Parcel, so this code
     * creates Students only through Student.CREATOR.
     */
    public static class Student implements Parcelable {

        public String id;
        public String fullName;
        public String type;
        public String avatar;
        public String phone;
        private String userName;
        private String photos;
        private String contactAddress;
        private String schoolWork;

        /**
         * Reads nine strings in the order that writeToParcel below writes them.
         */
        protected Student(Parcel in) {
            id = in.readString();
            fullName = in.readString();
            type = in.readString();
            avatar = in.readString();
            phone = in.readString();
            userName = in.readString();
            photos = in.readString();
            contactAddress = in.readString();
            schoolWork = in.readString();
        }

        public static final Creator<Student> CREATOR = new Creator<Student>() {
            @Override
            public Student createFromParcel(Parcel in) {
                return new Student(in);
            }

            @Override
            public Student[] newArray(int size) {
                return new Student[size];
            }
        };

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(fullName);
            dest.writeString(type);
            dest.writeString(avatar);
            dest.writeString(phone);
            dest.writeString(userName);
            dest.writeString(photos);
            dest.writeString(contactAddress);
            dest.writeString(schoolWork);
        }

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classType);
        dest.writeString(classId);
        dest.writeString(className);
        // Each element is preceded by a null or non-null marker, and non-null elements are
        // flattened with Student.writeToParcel.
        dest.writeTypedList(list);
        dest.writeString(groupId);
        dest.writeString(groupType);
        dest.writeString(bzrId);
    }
}
