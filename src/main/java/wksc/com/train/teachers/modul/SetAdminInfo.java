/*
 * A member id with a role String that is "0" unless changed.
 */
package wksc.com.train.teachers.modul;

public class SetAdminInfo {
    public String id;
    public String role="0";
}
