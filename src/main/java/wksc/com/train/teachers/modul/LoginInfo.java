package wksc.com.train.teachers.modul;

public class LoginInfo {
    public String account;
    public String nickName;
    public String fullName;
    public String avatar;
    public String schoolAddress;
    public String credentialNumber;
    public String campusId;
    public String gradeId;

}
