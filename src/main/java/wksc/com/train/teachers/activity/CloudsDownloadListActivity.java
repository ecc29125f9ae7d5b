/*
 * Shows the files in the app's download folder, most recently changed first, each with its name,
 * modified time and readable size, and opens a file when its row is tapped. The folder is read
 * once on create, so files added later appear only after the screen is opened again.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CloudsDownloadListAdapter;
import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.modul.DownLoadFileListInfo;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.LoadOpenFile;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 云盘已下载的文件，点击打开
 */
public class CloudsDownloadListActivity extends BaseActivity {

    private ArrayList<File> files = new ArrayList<>();
    /**
     * Date and time to the minute, in the device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clouds_download_list);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("下载列表");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        File[] downloaded = ImageUtils.getFullDownPathFile(Constants.videoSavePath).listFiles();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and the empty view shows.
        if (downloaded != null) {
            files.addAll(Arrays.asList(downloaded));
        }
        // 最近下载的在前
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Arguments are swapped so newer times sort first; Long.compare avoids the
                // overflow that subtracting two longs into an int could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Visibility depends only on whether any entries exist, and subfolders count too, since
        // listFiles returns them as well.
        findViewById(R.id.empty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);

        final ArrayList<DownLoadFileListInfo> infos = new ArrayList<>();
        for (File file : files) {
            DownLoadFileListInfo info = new DownLoadFileListInfo();
            info.filePath = file.getPath();
            info.fileName = file.getName();
            info.fileTime = dateFormat.format(new Date(file.lastModified()));
            // Turns the byte count into short text with a unit such as KB or MB.
            info.fileSize = Formatter.formatFileSize(me, file.length());
            infos.add(info);
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        CloudsDownloadListAdapter adapter = new CloudsDownloadListAdapter(me);
        adapter.setList(infos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // infos follows the sorted file order, so the row position maps straight to its
                // file.
                new LoadOpenFile(me).openFile(new File(infos.get(position).filePath));
            }
        });
    }
}
