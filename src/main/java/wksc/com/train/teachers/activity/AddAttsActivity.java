/*
 * Lets the user browse external storage as a list and pick one file. Tapping a folder lists it
 * again through show(), which keeps the files list and the adapter labels in the same order so
 * positions match. Tapping a file returns its absolute path as the result and closes. Back walks
 * up one folder at a time until the storage root, then leaves.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 添加附件：浏览存储卡上的文件，选中的文件路径以 file_chooser 返回
 */
public class AddAttsActivity extends BaseActivity {

    private File root;
    private File dir;
    /**
     * Kept in the same order as the adapter rows, so a click position indexes straight into it.
     */
    private List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_atts);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("添加附件");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the header back button through onBackPressed, so it also walks up a
                // folder before closing.
                onBackPressed();
            }
        });
        empty = (TextView) findViewById(R.id.empty);
        ListView listView = (ListView) findViewById(R.id.lv_file);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    show(file);
                } else {
                    Intent data = new Intent();
                    data.putExtra("file_chooser", file.getAbsolutePath());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void show(File directory) {
        dir = directory;
        files.clear();
        // listFiles returns null when the folder can't be read, which leaves the list empty and
        // shows the empty text.
        File[] list = directory.listFiles();
        if (list != null) {
            // Sorted by path, then split in two passes so that visible folders come first and
            // visible files after, each group in sorted order; hidden entries are left out.
            Arrays.sort(list);
            for (File f : list) {
                if (f.isDirectory() && !f.isHidden()) files.add(f);
            }
            for (File f : list) {
                if (f.isFile() && !f.isHidden()) files.add(f);
            }
        }
        adapter.clear();
        for (File f : files) {
            adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Going up stops at root or at a folder with no parent; beyond that the normal back closes
        // the screen with no result.
        if (dir != null && !dir.equals(root) && dir.getParentFile() != null) {
            show(dir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
