/*
 * Shows a titled screen holding either a text block or a list, both taken from the starting
 * Intent's extras. onCreate inflates the layout, binds the views, then runs initView, which reads
 * the "title", "content" and "list" extras and chooses which view is visible.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.SimpleAdapter;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class SimpleListActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.list_view)
    ListView listView;

    SimpleAdapter adapter;
    @Bind(R.id.content)
    TextView tvContent;

    ArrayList<?> datas;
    String title;
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        // Binding has to follow setContentView and come before initView, which uses every bound
        // field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left button simply closes this screen.
                finish();
            }
        });

        datas = getIntent().getExtras().getParcelableArrayList("list");
        title = getIntent().getExtras().getString("title");
        content = getIntent().getExtras().getString("content");
        titleHeaderBar.setTitle(title);

        // A non-empty content string wins: e.g. content "abc" shows abc and hides the list even
        // when the list has entries.
        if(StringUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            listView.setVisibility(View.GONE);

        }

        // With an empty list no adapter is set, so the visible list stays blank.
        if(datas.size() > 0){
            adapter = new SimpleAdapter(me);
            // The wildcard list is cast unchecked to List<Object> to match setList.
            adapter.setList((List<Object>)datas);
            listView.setAdapter(adapter);
        }
    }

}
