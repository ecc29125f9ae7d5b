package wksc.com.train.teachers.modul;

import java.util.ArrayList;

/**
 * 学年信息
 */

public class NetActionYearInfo {
    public String name;// 学年名称
    public String createTime;// 创建时间
    public String type;// 类型
    public String version;// 版本号
    public String id;// 唯一标识
    public String yearStartDate;// 开始时间
    public String yearEndDate;// 结束时间
    public String status;// 学年状态 0、未开始 1、开始

    public ArrayList<NetActionTermInfo> semesterList;
}
