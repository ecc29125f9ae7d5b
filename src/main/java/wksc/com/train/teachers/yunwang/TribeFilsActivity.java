/*
 * Lists group files in a single-column RecyclerView built in code. The delete permission comes
 * from the "isCanDel" extra, which defaults to false, and is kept in a static field.
 */
package wksc.com.train.teachers.yunwang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.adapter.TribeFileAdapter;

/**
 * 群文件；isCanDel：群主、管理员可删除所有人的文件
 */
public class TribeFilsActivity extends BaseActivity {
    /**
     * Unlike the photo screen, this flag is not handed to the adapter, which gets only the
     * context. The latest onCreate sets its value.
     */
    public static boolean isCanDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCanDel = getIntent().getBooleanExtra("isCanDel", false);
        RecyclerView files = new RecyclerView(this);
        files.setLayoutManager(new LinearLayoutManager(this));
        files.setAdapter(new TribeFileAdapter(me));
        setContentView(files);
    }
}
