/*
 * Groups the student answers to one question in arr; hook names the student shown first, and both
 * are read-only here.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

/**
 * 一道题的学生作答：hook 为先显示的学生
 */
public class CorrectModel {
    private String hook;
    private ArrayList<CorrectStudentModel> arr;

    public String getHook() {
        return hook;
    }

    public ArrayList<CorrectStudentModel> getArr() {
        return arr;
    }
}
