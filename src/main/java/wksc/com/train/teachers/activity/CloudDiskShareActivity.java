package wksc.com.train.teachers.activity;

/**
 * 共享文档：共享给我的文件，以目录树显示
 */
public class CloudDiskShareActivity extends CloudDiskShare1Activity {
}
