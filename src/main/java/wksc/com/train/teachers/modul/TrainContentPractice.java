/*
 * One practice entry's name, test ids, status and introduction, all kept as Strings.
 */
package wksc.com.train.teachers.modul;

public class TrainContentPractice {

    public String practiceName;
    public String testId;
    public String testUrlId;
    public String status;
    public String introduce;
}
