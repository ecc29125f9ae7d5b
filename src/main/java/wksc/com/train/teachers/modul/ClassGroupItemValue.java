/*
 * Holds one class record (school, campus, gradation, year, term, grade, class attributes and two
 * API numbers) as plain fields with getters and setters, and carries it between Android components
 * as a Parcelable. writeToParcel writes every field in a fixed sequence, and the Parcel
 * constructor, reached only through CREATOR, reads them back in that same sequence. The two lists
 * must be edited together whenever a field is added, removed, retyped or reordered. userId, id and
 * checkState are public and have no accessors; the rest are private. Strings use
 * writeString/readString, which carry null across, and the boolean travels as one byte.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassGroupItemValue implements Parcelable
{

    /**
     * Public with no accessors, so callers read and assign it directly; it is the first value
     * written to and read from the parcel.
     */
    public String userId;
    public String id;
    /**
     * Starts false on every new object; in the parcel it becomes one byte, 1 for true and 0 for
     * false.
     */
    public boolean checkState = false;
    private String schoolId;
    private String schoolCnName;
    private String schoolEnName;
    private String campusId;
    private String campusName;
    //学段
    private String gradationId;
    private String gradationName;
    //学年
    private String leamYearId;
    private String leamYearName;
    //学期
    private String leamTermId;
    private String leamTermName;
    //年级
    private String gradeId;
    private String gradeName;
    //班级号
    private String classNo;
    //班名称
    private String name;
    //创建日期
    private String buildDate;
    //班结束日期
    private String finalDate;
    /******班级属性******/
    //班类型
    private String classType;
    //班级类别
    private String category;
    //是否是少数民族班
    private String isMinority;
    /******班级属性******/
    /****教学模式*****/
    private String teachModel;
    /**
     * One of only two int fields, so it takes an int slot in the parcel rather than a string slot,
     * and it defaults to 0 when never set.
     */
    private int leamLen;
    private String sortSerial;
    private String createTime;
    /**
     * The second int field, parceled with writeInt/readInt between createTime and apiClassNo; it
     * defaults to 0.
     */
    private int status;
    /*********APISchoolServer********/
    private String apiClassNo;
    private String apiClassRoomNo;
    /*********APISchoolServer********/

    protected ClassGroupItemValue(Parcel in)
    {
        // Each read must match writeToParcel in position and type. If one readString stood where
        // writeInt was used (for example for leamLen), every later field from sortSerial on would
        // receive misaligned data.
        userId = in.readString();
        id = in.readString();
        // Decodes the checkState byte, so any non-zero value is true: 1 gives true and 0 gives
        // false.
        checkState = in.readByte() != 0;
        schoolId = in.readString();
        schoolCnName = in.readString();
        schoolEnName = in.readString();
        campusId = in.readString();
        campusName = in.readString();
        gradationId = in.readString();
        gradationName = in.readString();
        leamYearId = in.readString();
        leamYearName = in.readString();
        leamTermId = in.readString();
        leamTermName = in.readString();
        gradeId = in.readString();
        gradeName = in.readString();
        classNo = in.readString();
        name = in.readString();
        buildDate = in.readString();
        finalDate = in.readString();
        classType = in.readString();
        category = in.readString();
        isMinority = in.readString();
        teachModel = in.readString();
        // Int slot that pairs with dest.writeInt(leamLen); it sits between teachModel and
        // sortSerial in both sequences.
        leamLen = in.readInt();
        sortSerial = in.readString();
        createTime = in.readString();
        // Int slot that pairs with dest.writeInt(status); reading it as a string would shift
        // apiClassNo and apiClassRoomNo.
        status = in.readInt();
        apiClassNo = in.readString();
        apiClassRoomNo = in.readString();
    }

    /**
     * Each accessor below only returns or assigns the private field of the same name, with no
     * checks or conversion, so null is stored as given.
     */
    public String getSchoolId()
    {
        return schoolId;
    }

    public void setSchoolId(String schoolId)
    {
        this.schoolId = schoolId;
    }

    public String getSchoolCnName()
    {
        return schoolCnName;
    }

    public void setSchoolCnName(String schoolCnName)
    {
        this.schoolCnName = schoolCnName;
    }

    public String getSchoolEnName()
    {
        return schoolEnName;
    }

    public void setSchoolEnName(String schoolEnName)
    {
        this.schoolEnName = schoolEnName;
    }

    public String getCampusId()
    {
        return campusId;
    }

    public void setCampusId(String campusId)
    {
        this.campusId = campusId;
    }

    public String getCampusName()
    {
        return campusName;
    }

    public void setCampusName(String campusName)
    {
        this.campusName = campusName;
    }

    public String getGradationId()
    {
        return gradationId;
    }

    public void setGradationId(String gradationId)
    {
        this.gradationId = gradationId;
    }

    public String getGradationName()
    {
        return gradationName;
    }

    public void setGradationName(String gradationName)
    {
        this.gradationName = gradationName;
    }

    public String getLeamYearId()
    {
        return leamYearId;
    }

    public void setLeamYearId(String leamYearId)
    {
        this.leamYearId = leamYearId;
    }

    public String getLeamYearName()
    {
        return leamYearName;
    }

    public void setLeamYearName(String leamYearName)
    {
        this.leamYearName = leamYearName;
    }

    public String getLeamTermId()
    {
        return leamTermId;
    }

    public void setLeamTermId(String leamTermId)
    {
        this.leamTermId = leamTermId;
    }

    public String getLeamTermName()
    {
        return leamTermName;
    }

    public void setLeamTermName(String leamTermName)
    {
        this.leamTermName = leamTermName;
    }

    public String getGradeId()
    {
        return gradeId;
    }

    public void setGradeId(String gradeId)
    {
        this.gradeId = gradeId;
    }

    public String getGradeName()
    {
        return gradeName;
    }

    public void setGradeName(String gradeName)
    {
        this.gradeName = gradeName;
    }

    public String getClassNo()
    {
        return classNo;
    }

    public void setClassNo(String classNo)
    {
        this.classNo = classNo;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getBuildDate()
    {
        return buildDate;
    }

    public void setBuildDate(String buildDate)
    {
        this.buildDate = buildDate;
    }

    public String getFinalDate()
    {
        return finalDate;
    }

    public void setFinalDate(String finalDate)
    {
        this.finalDate = finalDate;
    }

    public String getClassType()
    {
        return classType;
    }

    public void setClassType(String classType)
    {
        this.classType = classType;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getIsMinority()
    {
        return isMinority;
    }

    public void setIsMinority(String isMinority)
    {
        this.isMinority = isMinority;
    }

    public String getTeachModel()
    {
        return teachModel;
    }

    public void setTeachModel(String teachModel)
    {
        this.teachModel = teachModel;
    }

    public int getLeamLen()
    {
        return leamLen;
    }

    public void setLeamLen(int leamLen)
    {
        this.leamLen = leamLen;
    }

    public String getSortSerial()
    {
        return sortSerial;
    }

    public void setSortSerial(String sortSerial)
    {
        this.sortSerial = sortSerial;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getApiClassNo()
    {
        return apiClassNo;
    }

    public void setApiClassNo(String apiClassNo)
    {
        this.apiClassNo = apiClassNo;
    }

    public String getApiClassRoomNo()
    {
        return apiClassRoomNo;
    }

    public void setApiClassRoomNo(String apiClassRoomNo)
    {
        this.apiClassRoomNo = apiClassRoomNo;
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and a byte, with no file descriptors.
     */
    @Override public int describeContents()
    {
        return 0;
    }

    /**
     * flags is not used. All thirty fields are written unconditionally, in the order the Parcel
     * constructor reads them.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(userId);
        dest.writeString(id);
        // Parcel gets the boolean as a byte here: true is written as 1 and false as 0, matching
        // the non-zero test on the reading side.
        dest.writeByte((byte) (checkState ? 1 : 0));
        dest.writeString(schoolId);
        dest.writeString(schoolCnName);
        dest.writeString(schoolEnName);
        dest.writeString(campusId);
        dest.writeString(campusName);
        dest.writeString(gradationId);
        dest.writeString(gradationName);
        dest.writeString(leamYearId);
        dest.writeString(leamYearName);
        dest.writeString(leamTermId);
        dest.writeString(leamTermName);
        dest.writeString(gradeId);
        dest.writeString(gradeName);
        dest.writeString(classNo);
        dest.writeString(name);
        dest.writeString(buildDate);
        dest.writeString(finalDate);
        dest.writeString(classType);
        dest.writeString(category);
        dest.writeString(isMinority);
        dest.writeString(teachModel);
        // leamLen and status are the only writeInt calls; the reader uses readInt at the same two
        // positions.
        dest.writeInt(leamLen);
        dest.writeString(sortSerial);
        dest.writeString(createTime);
        dest.writeInt(status);
        dest.writeString(apiClassNo);
        dest.writeString(apiClassRoomNo);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public, static and named exactly this. It delegates to the protected Parcel constructor.
     */
    public static final Creator<ClassGroupItemValue> CREATOR = new Creator<ClassGroupItemValue>()
    {
        @Override
        public ClassGroupItemValue createFromParcel(Parcel in)
        {
            return new ClassGroupItemValue(in);
        }

        @Override
        public ClassGroupItemValue[] newArray(int size)
        {
            // Returns an array of the requested size whose slots are all null; the caller fills it
            // in.
            return new ClassGroupItemValue[size];
        }
    };

}
