/*
 * Builds, once at class load, a fixed catalogue of FunctionsInfo entries. Each entry has a target
 * class name, a hex colour string, a drawable and a display name. The static block fills two
 * shared, mutable lists: list with seven entries and addlist with five. Callers read these static
 * lists directly, so any change to a list or to one of its entries is seen everywhere in the
 * process.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

import wksc.com.train.teachers.R;

public class AllFunctions {
    /**
     * Ends with a dot so that a simple class name from clazz can be appended to form a fully
     * qualified name.
     */
    public static final String BASE_PACKAGE_NAME = "wksc.com.digitalcampus.teachers.activity.";
    /**
     * Filled in this order: system messages, class posts, personal posts, notifications, video
     * monitoring, schedule, entering and leaving school.
     */
    public static ArrayList<FunctionsInfo> list = new ArrayList<>();
    /**
     * Filled in this order: entering and leaving school, cultural corridor, question bank, online
     * teaching research, questionnaires.
     */
    public static ArrayList<FunctionsInfo> addlist = new ArrayList<>();

    static {

        FunctionsInfo info2 = new FunctionsInfo();
        info2.clazz = "ClassPostActivity";
        info2.color = "#FE8843";
        info2.img = R.drawable.flat_trends;
        info2.name = "班级动态";

        FunctionsInfo info3 = new FunctionsInfo();
        info3.clazz = "ScheduleActivity";
        info3.color = "#c7c518";
        info3.img = R.drawable.flat_course;
        info3.name = "日程";

        FunctionsInfo info4 = new FunctionsInfo();
        info4.clazz = "MonitorGridActivity";
        info4.color = "#0fc4d9";
        info4.img = R.drawable.flat_monitor;
        info4.name = "视频监控";

        FunctionsInfo info6 = new FunctionsInfo();
        info6.clazz = "SystemMsgNewActivity";
        info6.color = "#42C943";
        info6.img = R.drawable.flat_chat;
        info6.name = "系统消息";

        FunctionsInfo info8 = new FunctionsInfo();
        info8.clazz = "TrainStudyActivity";
        info8.color = "#0FC4D9";
        info8.img = R.drawable.flat_train;
        info8.name = "培训学习";

        FunctionsInfo info9 = new FunctionsInfo();
        info9.clazz = "CloudDiskMainActivity";
        info9.color = "#8F99F8";
        info9.img = R.drawable.flat_cloud;
        info9.name = "云盘";

        FunctionsInfo info10 = new FunctionsInfo();
        info10.clazz = "AnnouncementListActivity";
        info10.color = "#8F99F8";
        info10.img = R.drawable.flat_horn;
        info10.name = "通知";

        FunctionsInfo info1 = new FunctionsInfo();
        info1.clazz = "InOutRecordActivity";
        info1.color = "#ff637d";
        info1.img = R.drawable.flat_gate;
        info1.name = "出入校";

        FunctionsInfo info5 = new FunctionsInfo();
        info5.clazz = "CulturalCorridorActivity";
        info5.color = "#1EC28F";
        info5.img = R.drawable.flat_school;
        info5.name = "文化长廊";
        // isCanDelete is set true only on this entry, info01 and info02; the others keep
        // FunctionsInfo's default.
        info5.isCanDelete = true;

        FunctionsInfo info07 = new FunctionsInfo();
        info07.clazz = "PersonalPostActivity";
        info07.color = "#4795ff";
        info07.img = R.drawable.flat_dynamic;
        info07.name = "个人动态";

        FunctionsInfo info01 = new FunctionsInfo();
        // clazz is null here and for info02, unlike the entries that name an activity class.
        info01.clazz = null;
        info01.color = "#FE8843";
        info01.img = R.drawable.flat_exams;
        info01.name = "题库";
        info01.isCanDelete = true;

        FunctionsInfo info02 = new FunctionsInfo();
        info02.clazz = null;
        info02.color = "#42C943";
        info02.img = R.drawable.flat_network;
        info02.name = "网络教研";
        info02.isCanDelete = true;

        FunctionsInfo info03 = new FunctionsInfo();
        info03.clazz = "NetActionActivity";
        info03.color = "#4795ff";
        info03.img = R.drawable.flat_education;
        info03.name = "网络研修";

        FunctionsInfo info04 = new FunctionsInfo();
        info04.clazz = "InvestgationActivity";
        info04.color = "#8f99f8";
        info04.img = R.drawable.flat_teachnews;
        info04.name = "问卷调查";

        list.add(info6);
        list.add(info2);
        list.add(info07);
        list.add(info10);
        list.add(info4);
        list.add(info3);
        list.add(info1);
        // info1 is added to both lists as the same object, so changing its fields through one list
        // also changes what the other list holds.
        addlist.add(info1);
        addlist.add(info5);
        addlist.add(info01);
        addlist.add(info02);
        addlist.add(info04);
    }
}
