/*
 * Groups lists of selectable keys. Grade and subject entries use NetActionGradeKey, type and
 * status entries use NetActionKey, and year and term entries have their own info types. Every list
 * is a separate public field with no logic and stays null until assigned.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

/**
 * 搜索参数
 */

public class NetActionInitalize {
    public ArrayList<NetActionGradeKey> grade;
    public ArrayList<NetActionGradeKey> subject;
    public ArrayList<NetActionKey> activityType;// 活动类型 0、校内活动，1、校际活动
    public ArrayList<NetActionKey> organizationType;// 活动审批状态 0、审批中，1、已通过，2、已拒绝
    public ArrayList<NetActionKey> activityState;// 活动状况键值 1、未开始，2、进行中，3、已结束
    public ArrayList<NetActionYearInfo> schoolYear;// 学年学期信息
    public ArrayList<NetActionKey> actionTypeList;// 活动类型
    public ArrayList<NetActionKey> organlizationList;// 组织方式
    public ArrayList<NetActionGradeKey> gradleList;// 年级
    public ArrayList<NetActionGradeKey> subjectList;// 学科
    public ArrayList<NetActionKey> actionStatusList;// 活动状况
    public ArrayList<NetActionTermInfo> termList;// 学期
}
