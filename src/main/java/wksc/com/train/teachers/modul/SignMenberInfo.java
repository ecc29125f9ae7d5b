/*
 * One member's name, avatar, phone, id and check-in state; checkin is a boxed Boolean, so it can
 * be null.
 */
package wksc.com.train.teachers.modul;

public class SignMenberInfo {
    public String fullName;
    public String avatar;
    public Boolean checkin;
    public String checkinTime;
    public String phone;
    public String id;
}
