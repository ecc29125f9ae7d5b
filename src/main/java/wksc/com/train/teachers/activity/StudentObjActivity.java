/*
 * Shows a screen with one objective question. onCreate sets the layout, binds the views, fills a
 * fixed list of four option strings, then builds an adapter over that list and gives it to the
 * list view. initData runs before initView, so the list already holds its entries when the adapter
 * is attached. The header's left button closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class StudentObjActivity  extends BaseActivity {
    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_sub_one)
    TextView tv_sub_one;
    @Bind(R.id.tv_obj_one)
    TextView tv_obj_one;
    @Bind(R.id.lv_topic)
    ListView lv_topic;
    private List<String>data=new ArrayList<>();
    private StuObjAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_obj);
        // Binding must follow setContentView, since the lookups search the content just set;
        // initView then relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        data.add("A.博识的人们觉得它单调.(学识丰富)");
        data.add("B.如包藏火焰的大雾,旋转而且升腾,弥漫太空.(充满,布满)");
        data.add("C.他也就目光灼灼的嘴唇通红的坐在雪地里.(形容火热)");
        data.add("D.在凛冽的天宇下.(形容寒冷)");
    }

    private void initView() {
        titleHeaderBar.setTitle("学生客观题");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter receives the activity's own list object and a row layout, which must contain
        // R.id.item_tv for the row holder to find.
        adapter=new StuObjAdapter(data,this,R.layout.item_stu_sub_topic);
        lv_topic.setAdapter(adapter);

    }

    class StuObjAdapter extends BaseAdapter {
        private List<String> data;
        private Context mContext;
        private int resource;

        public StuObjAdapter(List<String> data, Context mContext, int resource) {
            this.data = data;
            this.mContext = mContext;
            this.resource = resource;
        }

        @Override
        public int getCount() {
            // The row count is taken straight from the list, four with the fixed data from
            // initData.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new row is inflated without being attached to the parent, since the ListView adds it
         * itself, and its holder is stored as the view's tag. A recycled row gets its holder back
         * from that tag. In both cases only the text is reset for the given position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopicViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(resource, parent, false);
                holder = new TopicViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (TopicViewHolder) convertView.getTag();
            }
            holder.textView.setText(data.get(position));
            return convertView;
        }

        /**
         * Holds the row's text view so findViewById runs once per inflated row rather than on
         * every getView call.
         */
        class TopicViewHolder {
            TextView textView;

            public TopicViewHolder(View view) {
                textView = (TextView) view.findViewById(R.id.item_tv);
            }
        }

    }
}
