/*
 * Holds the detail of one online teaching-research activity: basic text fields, two integer flags,
 * and lists of members, attachments, phases, schools, grades and subjects. The outer class exposes
 * only getters. The nested beans are Parcelable, so single entries or lists can be handed between
 * components, and each bean writes and reads its fields in one fixed order. The two attachment
 * lists reuse Attachment through AttachmentPlanBean and are declared as ArrayList rather than
 * List.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络教研(评课)活动详情
 */
public class NetWorkEvaluationModel {

    /**
     * No code in this class assigns the outer fields, so until they are filled from outside,
     * object getters return null and the int flags return 0.
     */
    private String activityName;
    private String creator;
    private String activityDesc;
    private String schoolYearName;
    private String semesterName;
    private String beginDate;
    private String endDate;
    private int isSendMessage;// 是否发短信通知：1 是
    private int onlineStatus;// 1：线上活动，其他：线下活动
    private String activityRequire;
    private List<ActivityMembersBean> activityMembers;
    /**
     * Declared as ArrayList, so it can be passed directly where an ArrayList of Parcelables is
     * required, such as putParcelableArrayListExtra.
     */
    private ArrayList<AttachmentPlanBean> attachmentPlan;
    /**
     * A second list of the same bean type, kept separate from attachmentPlan.
     */
    private ArrayList<AttachmentPlanBean> attachmentFile;
    private List<ActivityPhasesBean> activityPhases;
    private List<ActivitySchoolsBean> activitySchools;
    private List<ActivityGradesBean> activityGrades;
    private List<ActivitySubjectsBean> activitySubjects;

    public String getActivityName() {
        return activityName;
    }

    public String getCreator() {
        return creator;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getSchoolYearName() {
        return schoolYearName;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getIsSendMessage() {
        return isSendMessage;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getActivityRequire() {
        return activityRequire;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model.
     */
    public List<ActivityMembersBean> getActivityMembers() {
        return activityMembers;
    }

    public ArrayList<AttachmentPlanBean> getAttachmentPlan() {
        return attachmentPlan;
    }

    public ArrayList<AttachmentPlanBean> getAttachmentFile() {
        return attachmentFile;
    }

    /**
     * The phase, school, grade and subject lists each hold beans that carry a single name string.
     */
    public List<ActivityPhasesBean> getActivityPhases() {
        return activityPhases;
    }

    public List<ActivitySchoolsBean> getActivitySchools() {
        return activitySchools;
    }

    public List<ActivityGradesBean> getActivityGrades() {
        return activityGrades;
    }

    public List<ActivitySubjectsBean> getActivitySubjects() {
        return activitySubjects;
    }

    /**
     * 活动参与人员
     */
    public static class ActivityMembersBean implements Parcelable {

        /**
         * The display name and avatar of one participant, the only two values carried through a
         * Parcel.
         */
        private String userName;
        private String avatar;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Reads userName, then avatar, matching writeToParcel; both sides must keep this order.
         */
        protected ActivityMembersBean(Parcel in) {
            userName = in.readString();
            avatar = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userName);
            dest.writeString(avatar);
        }

        /**
         * A value of 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Parcel rebuild members, for example through createTypedArrayList, by calling the
         * protected constructor.
         */
        public static final Creator<ActivityMembersBean> CREATOR = new Creator<ActivityMembersBean>() {
            @Override
            public ActivityMembersBean createFromParcel(Parcel in) {
                return new ActivityMembersBean(in);
            }

            @Override
            public ActivityMembersBean[] newArray(int size) {
                // Allocates the typed array Parcel uses when reading an array of members.
                return new ActivityMembersBean[size];
            }
        };
    }

    /**
     * 学段
     */
    public static class ActivityPhasesBean implements Parcelable {

        private String phaseName;

        public String getPhaseName() {
            return phaseName;
        }

        /**
         * Reads a single string, so one readString here matches the one writeString in
         * writeToParcel.
         */
        protected ActivityPhasesBean(Parcel in) {
            phaseName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phaseName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds phase entries from a Parcel through the protected constructor.
         */
        public static final Creator<ActivityPhasesBean> CREATOR = new Creator<ActivityPhasesBean>() {
            @Override
            public ActivityPhasesBean createFromParcel(Parcel in) {
                return new ActivityPhasesBean(in);
            }

            @Override
            public ActivityPhasesBean[] newArray(int size) {
                return new ActivityPhasesBean[size];
            }
        };
    }

    /**
     * 学校
     */
    public static class ActivitySchoolsBean implements Parcelable {

        private String schoolName;

        public String getSchoolName() {
            return schoolName;
        }

        /**
         * Reads the one field that writeToParcel writes; a null schoolName survives the round trip
         * as null.
         */
        protected ActivitySchoolsBean(Parcel in) {
            schoolName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(schoolName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivitySchoolsBean> CREATOR = new Creator<ActivitySchoolsBean>() {
            @Override
            public ActivitySchoolsBean createFromParcel(Parcel in) {
                return new ActivitySchoolsBean(in);
            }

            @Override
            public ActivitySchoolsBean[] newArray(int size) {
                return new ActivitySchoolsBean[size];
            }
        };
    }

    /**
     * 年级
     */
    public static class ActivityGradesBean implements Parcelable {

        private String gradeName;

        public String getGradeName() {
            return gradeName;
        }

        /**
         * Mirrors the single writeString in writeToParcel; adding a grade field means extending
         * both methods in the same order.
         */
        protected ActivityGradesBean(Parcel in) {
            gradeName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gradeName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityGradesBean> CREATOR = new Creator<ActivityGradesBean>() {
            @Override
            public ActivityGradesBean createFromParcel(Parcel in) {
                return new ActivityGradesBean(in);
            }

            @Override
            public ActivityGradesBean[] newArray(int size) {
                return new ActivityGradesBean[size];
            }
        };
    }

    /**
     * 学科
     */
    public static class ActivitySubjectsBean implements Parcelable {

        private String subjectName;

        public String getSubjectName() {
            return subjectName;
        }

        /**
         * Reads subjectName, the one value that writeToParcel stores.
         */
        protected ActivitySubjectsBean(Parcel in) {
            subjectName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subjectName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivitySubjectsBean> CREATOR = new Creator<ActivitySubjectsBean>() {
            @Override
            public ActivitySubjectsBean createFromParcel(Parcel in) {
                return new ActivitySubjectsBean(in);
            }

            @Override
            public ActivitySubjectsBean[] newArray(int size) {
                return new ActivitySubjectsBean[size];
            }
        };
    }

    /**
     * 活动方案、活动资料的附件，字段同作业附件
     */
    public static class AttachmentPlanBean extends Attachment {

        /**
         * Hands all field reading to Attachment's Parcel constructor; this subclass declares no
         * fields of its own.
         */
        protected AttachmentPlanBean(Parcel in) {
            super(in);
        }

        /**
         * Gives this subclass its own CREATOR, so parceled items come back as AttachmentPlanBean
         * rather than the superclass type.
         */
        public static final Creator<AttachmentPlanBean> CREATOR = new Creator<AttachmentPlanBean>() {
            @Override
            public AttachmentPlanBean createFromParcel(Parcel in) {
                return new AttachmentPlanBean(in);
            }

            @Override
            public AttachmentPlanBean[] newArray(int size) {
                // Allocates the typed array Parcel uses when reading an array of attachments.
                return new AttachmentPlanBean[size];
            }
        };
    }
}
