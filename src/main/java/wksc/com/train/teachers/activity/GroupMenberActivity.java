/*
 * Lists the members of a class group. The header shows the name extra, and a ListView shows each
 * ClassGroupInfo.Student from the list extra with an avatar and full name. MemberAdapter reuses
 * recycled row views and fills them for each position. Avatars load through Glide, with a default
 * image shown when loading fails.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClassGroupInfo;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 班级群成员
 */
public class GroupMenberActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_menber);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle(getIntent().getStringExtra("name"));
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The students arrive as a Parcelable array extra under the key list.
        ArrayList<ClassGroupInfo.Student> list = getIntent().getParcelableArrayListExtra("list");
        MemberAdapter adapter = new MemberAdapter();
        adapter.setList(list);
        ((ListView) findViewById(R.id.lv_member)).setAdapter(adapter);
    }

    /**
     * Row adapter over the student list; each row uses the item_transfer_teacner layout.
     */
    private class MemberAdapter extends BaseListAdapter<ClassGroupInfo.Student> {

        MemberAdapter() {
            super(GroupMenberActivity.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflate only when no recycled row is offered. A reused row has both its image
                // and its name overwritten below, so nothing from an earlier student remains.
                convertView = inflater.inflate(R.layout.item_transfer_teacner, parent, false);
            }
            ClassGroupInfo.Student student = getItem(position);
            Glide.with(mContext).load(student.avatar).error(R.drawable.image_default_avatar).centerCrop()
                    .into((ImageView) convertView.findViewById(R.id.iv_photo));
            ((TextView) convertView.findViewById(R.id.name)).setText(student.fullName);
            return convertView;
        }
    }
}
