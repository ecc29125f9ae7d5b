/*
 * Carries a list of FunctionsInfo entries in a public field; the constructor stores the caller's
 * list itself, not a copy.
 */
package wksc.com.train.teachers.event;

import java.util.ArrayList;

import wksc.com.train.teachers.modul.FunctionsInfo;

public class AddFunctionEvent {
    public ArrayList<FunctionsInfo> list;

    public AddFunctionEvent(ArrayList<FunctionsInfo> list) {
        this.list = list;
    }
}
