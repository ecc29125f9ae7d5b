package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.LoadOpenFile;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 云盘已下载的文件，点击打开
 */
public class CloudsDownloadListActivity extends BaseActivity {

    private ArrayList<File> files = new ArrayList<>();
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
        if (downloaded != null) {
            files.addAll(Arrays.asList(downloaded));
        }
        // 最近下载的在前
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        findViewById(R.id.empty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);

        ListView listView = (ListView) findViewById(R.id.list_view);
        DownloadAdapter adapter = new DownloadAdapter();
        adapter.setList(files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new LoadOpenFile(me).openFile(files.get(position));
            }
        });
    }

    private int typeIcon(String fileName) {
        String name = fileName.toLowerCase();
        if (endsWithAny(name, R.array.fileEndingImage)) {
            return R.drawable.img_file_picture;
        } else if (endsWithAny(name, R.array.fileEndingVideo)) {
            return R.drawable.img_file_video;
        } else if (endsWithAny(name, R.array.fileEndingPdf)) {
            return R.drawable.img_file_pdf;
        } else if (endsWithAny(name, R.array.fileEndingWord)) {
            return R.drawable.img_file_doc;
        } else if (endsWithAny(name, R.array.fileEndingExcel)) {
            return R.drawable.img_file_xls;
        } else if (endsWithAny(name, R.array.fileEndingText) || endsWithAny(name, R.array.fileEndingWebText)) {
            return R.drawable.img_file_txt;
        }
        return R.drawable.img_file_unknown;
    }

    private boolean endsWithAny(String name, int endingsRes) {
        for (String ending : getResources().getStringArray(endingsRes)) {
            if (name.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    private class DownloadAdapter extends BaseListAdapter<File> {

        DownloadAdapter() {
            super(me);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_clouds_download_list, parent, false);
            }
            File file = mList.get(position);
            ((ImageView) convertView.findViewById(R.id.iv_type)).setImageResource(typeIcon(file.getName()));
            ((TextView) convertView.findViewById(R.id.tv_file_name)).setText(file.getName());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(dateFormat.format(new Date(file.lastModified())));
            ((TextView) convertView.findViewById(R.id.tv_size)).setText(Formatter.formatFileSize(me, file.length()));
            return convertView;
        }
    }
}
