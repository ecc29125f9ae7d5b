/*
 * Screen for creating a group. The title bar's right button runs createTribe, which checks the
 * trimmed name and builds a YWTribeCreationParam from the two text fields and the intent's
 * "tribe_type" extra. It then asks the tribe service of the shared kit from YunWangInitHelper to
 * create the group. On success it returns RESULT_OK and closes; on error it only shows a toast and
 * stays open, so the user can try again.
 */
package wksc.com.train.teachers.yunwang;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCreationParam;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 新建群：填写群名称、群公告，在云旺创建群
 */
public class EditTribeInfoActivity extends BaseActivity {

    private EditText etTribeName;
    private EditText etTribeNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tribe_info);
        etTribeName = (EditText) findViewById(R.id.et_tribe_name);
        etTribeNotice = (EditText) findViewById(R.id.et_tribe_notice);

        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("新建群");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerTitle.setRightText("完成");
        headerTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTribe();
            }
        });
    }

    /**
     * Only the trimmed name is checked with StringUtils.isEmpty before anything is sent. The
     * notice is trimmed but never checked, so it may be blank.
     */
    private void createTribe() {
        String name = etTribeName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showToast("请输入群名称");
            return;
        }
        hideKeyboard(etTribeName);
        YWTribeCreationParam param = new YWTribeCreationParam();
        param.setTribeName(name);
        param.setNotice(etTribeNotice.getText().toString().trim());
        // The "tribe_type" extra set by the starting activity must name a YWTribeType constant.
        // valueOf is resolved here, before any request, so this extra alone decides the group
        // type.
        param.setTribeType(YWTribeType.valueOf(getIntent().getStringExtra("tribe_type")));
        YunWangInitHelper.getInstance().getYMkit().getTribeService().createTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                showToast("创建群成功");
                // RESULT_OK lets a caller that used startActivityForResult tell a created group
                // apart from a back press, which leaves the default result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String info) {
                showToast("创建群失败");
            }

            @Override
            public void onProgress(int progress) {
            }
        }, param);
    }
}
