/*
 * Lets a user rename a group: onCreate binds the views, fills the input with the current name from
 * the launching intent, and wires the header's right button to doRename and its left button to
 * finish. doRename checks the typed name locally, then sends userId, groupId and the new name to
 * the server through Retrofit. On success it posts a RenameGroupEvent carrying the new name and
 * the list position received at start, so listeners can update their copy, and then closes the
 * screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.RenameGroupEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class RenameGroupActivity extends BaseActivity {

        @Bind(R.id.headerTitle)
        TitleHeaderBar headerTitle;
        @Bind(R.id.et_groupName)
        EditText etGroupName;
        private String groupName;
        private String groupId;
        private String userId;
        private int position;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_rename_group);
                // Binding must come before any use of headerTitle or etGroupName, because both are
                // null until then.
                ButterKnife.bind(this);
                headerTitle.setTitle("群组名称");
                headerTitle.setRightText("完成");
                Bundle bd = getIntent().getExtras();
                if (bd != null) {
                        groupName = bd.getString("name", "");
                        groupId = bd.getString("groupId", "");
                        // A position of -1 means the intent gave no selectGroupPosition; it is
                        // passed unchanged in the event.
                        position = bd.getInt("selectGroupPosition", -1);
                        etGroupName.setText(groupName);
                        // Puts the cursor after the last character, for example at index 5 for a
                        // five-character name.
                        etGroupName.setSelection(groupName.length());
                }
                userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
                headerTitle.setRightImageClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                doRename();
                        }
                });
                headerTitle.setLeftOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                finish();
                        }
                });
        }

        /**
         * Rejects an empty name, or one equal to the starting name, with a toast and sends no
         * request. Otherwise the call runs asynchronously, and the screen stays open until
         * success.
         */
        private void doRename() {
                final String newGroupName = String.valueOf(etGroupName.getEditableText());
                if (StringUtils.isEmpty(newGroupName)) {
                        showToast(getString(R.string.please_input_groupName));
                } else if (newGroupName.equals(groupName)) {
                        showToast(getString(R.string.warning_same_groupName));
                } else {
                        Call<BaseModel> call = RetrofitClient.getApiInterface(me).renameGroup(userId, groupId, newGroupName);
                        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "正在提交...") {
                                @Override
                                public void onSuccess(Response<BaseModel> response) {
                                        if (response != null) {
                                                showToast("修改成功...");
                                                // newGroupName is final and captured when the
                                                // request is built, so the event carries the text
                                                // that was sent, even if the user edits the field
                                                // while the call runs.
                                                EventBus.getDefault().post(new RenameGroupEvent(true, newGroupName, position));
                                                finish();
                                        }
                                }

                                @Override
                                public void onField() {

                                }
                        });
                }
        }
}
