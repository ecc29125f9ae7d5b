/*
 * Carries a list of FunctionsInfo entries in a public field set by the constructor, keeping the
 * caller's own list reference.
 */
package wksc.com.train.teachers.event;

import java.util.ArrayList;

import wksc.com.train.teachers.modul.FunctionsInfo;

public class AddFunctionsEvent {
    public ArrayList<FunctionsInfo> list;

    public AddFunctionsEvent(ArrayList<FunctionsInfo> list) {
        this.list = list;
    }
}
