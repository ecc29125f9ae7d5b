package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.adapter.FileChooseAdapter;

/**
 * 选附件：从存储卡逐级打开文件夹，点中文件后把路径交回(file_chooser)
 */
public class AddAttsActivity extends BaseActivity {

    private FileChooseAdapter adapter;
    private List<FileChooseAdapter.FileInfo> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new FileChooseAdapter(me);
        adapter.setList(files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileChooseAdapter.FileInfo info = files.get(position);
                if (info.isDirectory()) {
                    open(new File(info.getFilePath()));
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(MsgInfoActivity.EXTRA_FILE_CHOOSER, info.getFilePath()));
                    finish();
                }
            }
        });
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File dir) {
        files.clear();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                files.add(new FileChooseAdapter.FileInfo(f.getAbsolutePath(), f.getName(), f.isDirectory()));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
