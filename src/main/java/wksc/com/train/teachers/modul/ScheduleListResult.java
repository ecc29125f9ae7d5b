package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ScheduleListResult {
    public String isPass;
    public ArrayList<ScheduleModel> list;
}
