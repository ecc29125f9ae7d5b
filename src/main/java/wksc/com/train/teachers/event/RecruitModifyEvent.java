/*
 * Bundles the edited fields of one recruit record as public strings, all set by the constructor,
 * plus a list position.
 */
package wksc.com.train.teachers.event;

public class RecruitModifyEvent {

    public String examiationNum,//准考证
    leaderId,//填表人id
    name,//名字
    payment,//付款
    remark,//备注
    graduate,//毕业院校
    score,//分数
    sexId,//性别id
    phone, //手机号
    leaderName,//填表人名字
    leaderSrc;//领表人头像
    /**
     * Not set by the constructor, so it stays 0 until the sender assigns it.
     */
    public int position;

    /**
     * Arguments are assigned in the same order as the field list; since all are strings, swapping
     * two by mistake still compiles.
     */
    public RecruitModifyEvent(String examiationNum, String leaderId, String name, String payment, String remark,
                              String graduate, String score, String sexId, String phone, String leaderName, String leaderSrc) {
        this.examiationNum = examiationNum;
        this.leaderId = leaderId;
        this.name = name;
        this.payment = payment;
        this.remark = remark;
        this.graduate = graduate;
        this.score = score;
        this.sexId = sexId;
        this.phone = phone;
        this.leaderName = leaderName;
        this.leaderSrc = leaderSrc;
    }
}
