/*
 * A teacher search screen: each non-empty change to the edit box sends the typed text and a stored
 * user id through the queryUser request, and the results fill a list shared with the adapter. The
 * text watcher starts each request, and keyWord stops unchanged text from sending another one. The
 * response callback drops replies whose search text no longer matches the box, then replaces the
 * list contents. The title bar's back button and the cancel button both close the screen, and
 * initView must run after ButterKnife.bind so the bound views exist.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.QueryUserAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.QueryUser;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ContactTeacherSearchActivity extends BaseActivity {

    @Bind(R.id.clear_edit_text)
    ClearEditText clearEditText;
    @Bind(R.id.btn_cancel)
    TextView tvCancel;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    QueryUserAdapter adapter;
    /**
     * Backing list handed to the adapter once in initView; responses clear and refill this same
     * instance, so the adapter sees the changes after notifyDataSetChanged.
     */
    ArrayList<QueryUser> list = new ArrayList<QueryUser>();

    /**
     * Last non-empty text that started a search, or empty after the box is cleared; new text is
     * compared with it so an unchanged value sends no request.
     */
    private String keyWord = "";
    public Bundle bd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        ButterKnife.bind(this);

        this.initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("搜索");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clearEditText.setHint("请输入教师账号");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clearEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                if (keyWord.equals(temp))
                    return;

                // Empty text only resets keyWord, so typing the same term again later still
                // searches; the list keeps its previous rows.
                if (!StringUtils.isEmpty(temp)) {
                    keyWord = String.valueOf(s.toString());
                    fillTeacherData(keyWord);
                } else {
                    keyWord = "";
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, send and done actions, and an Enter key-down (key code 66, action 0),
                // are consumed by returning true; every other action returns false for default
                // handling.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getAction() == 0) &&
                        (event.getKeyCode() == 66))) {
                    return true;
                }
                return false;
            }
        });

        adapter = new QueryUserAdapter(me);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    private void fillTeacherData(String teacherName) {

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("teacherName",teacherName);
        // The user id is read from stored preferences and falls back to an empty string when none
        // is saved.
        String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        final Call<BaseListDataModel<QueryUser>> call = RetrofitClient.getApiInterface(me).queryUser(teacherName,userId);
        call.enqueue(new ResponseCallBack<BaseListDataModel<QueryUser>>(call, me, false, "") {
            @Override
            public void onSuccess(final Response<BaseListDataModel<QueryUser>> response) {

                // Replies can arrive out of order: typing "li" then "lin" sends two requests, and
                // a late reply for "li" is ignored because the box now reads "lin".
                if (!teacherName.equals(clearEditText.getText().toString())) {
                    return;
                }
                list.clear();
                // A null response, body or data leaves the list cleared, so no rows are shown.
                if (response != null && response.body() != null && response.body().data != null) {
                    list.addAll(response.body().data);
                }
                adapter.notifyDataSetChanged();
                // The empty view is attached only when a search returns nothing; once set,
                // ListView shows it whenever the adapter has no rows.
                if ( list.size() == 0 ) {
                    if ( listView != null ) {
                        listView.setEmptyView(empty);
                    }
                }

            }

            // Failures leave the list and adapter as they were.
            @Override
            public void onField() {

            }
        });
    }
}
