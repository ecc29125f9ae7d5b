/*
 * Binds BaseModel's type parameter to a list of ClsOrGroupMenberInfo and adds no members of its
 * own.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ClsOrGpMenberResult extends BaseModel<ArrayList<ClsOrGroupMenberInfo>> {

}
