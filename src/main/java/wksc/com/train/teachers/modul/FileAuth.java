package wksc.com.train.teachers.modul;

/**
 * 云盘文件权限：0 无权限，1 可删除可编辑可下载，2、3 可编辑可下载，4 可下载
 */
public class FileAuth {
    public int flag;
}
