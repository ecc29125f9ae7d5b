package wksc.com.train.teachers.modul;

/**
 * 学期信息
 */

public class NetActionTermInfo {
    public String name;// 学期名称
    public String createTime;// 创建时间
    public String type;// 类型
    public String version;// 版本号
    public String id;// 唯一标识
    public String schoolYearId;// 上级学年唯一标识
    public String semesterFlag;// 学期标记
    public String semesterStartDate;// 开始日期
    public String weekEndDate;// 周末日期
    public String lastUpdateTime;// 更新时间

    public String termPlans;// 教学周
}
