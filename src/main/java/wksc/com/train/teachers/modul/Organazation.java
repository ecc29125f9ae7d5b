/*
 * Holds organization fields and a list of MailGroup entries. MailGroup is a non-static inner
 * class, so creating one with new needs an enclosing Organazation.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class Organazation {
    public String isNext;
    public String peopleNum;
    public String id;
    public String jgmc;
    public String xqId;
    public ArrayList<MailGroup> list;
    public class MailGroup{
        public String id;
        public String jgmc;
        public String xqId;
    }
}
