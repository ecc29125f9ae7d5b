/*
 * Groups four separate lists of DiskFile, each of which stays null until it is assigned.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class DiskFileData {
    public List<DiskFile> dirs;
    public List<DiskFile> files;
    public List<DiskFile> dirfilelist;// 文件夹
    public List<DiskFile> fileinfolist;// 文件
}
