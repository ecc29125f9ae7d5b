/*
 * Groups ScheduleModel lists by kind next to an isPass String; each list is separate and stays
 * null until set.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ScheduleListResult {
    public String isPass;
    public ArrayList<ScheduleModel> list;
    public ArrayList<ScheduleModel> expiredScheduleList;// 已过期的日程
    public ArrayList<ScheduleModel> scheduleList;
    public ArrayList<ScheduleModel> holidayScheduleList;// 节假日
    public ArrayList<ScheduleModel> workdayScheduleList;// 调休上班日
}
