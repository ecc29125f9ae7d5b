/*
 * Plain holder of thirteen public String fields, including a token and an account, with no
 * methods; callers read and write the fields directly.
 */
package wksc.com.train.teachers.modul;

public class LoginInfo {
    public String pk;// 用户 id
    public String teacherId;
    public String companyName;
    public String userType;
    public String token;
    public String account;
    public String nickName;
    public String fullName;
    public String avatar;
    public String schoolAddress;
    public String credentialNumber;
    public String campusId;
    public String gradeId;

}
