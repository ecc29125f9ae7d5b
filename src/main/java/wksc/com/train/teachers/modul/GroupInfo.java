/*
 * Reuses the superclass's fields and Parcel reading unchanged; the constructor only forwards the
 * Parcel.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;

import wksc.com.train.teachers.modul.myGroup.MyGroup;

/**
 * 通讯录里的群组和组内成员，与我的分组同一结构
 */
public class GroupInfo extends MyGroup {

    protected GroupInfo(Parcel in) {
        super(in);
    }
}
