/*
 * Pairs the iTotalRecords count with the aaData list of study entries.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class TrainStudyListResult {
	public String iTotalRecords;
	public ArrayList<TrainStudyListInfo> aaData;
}
