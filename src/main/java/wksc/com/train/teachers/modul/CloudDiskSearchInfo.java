/*
 * Wraps a list of CloudDiskSearchMiodel entries in one public data field.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class CloudDiskSearchInfo {
    public ArrayList<CloudDiskSearchMiodel> data;
}
