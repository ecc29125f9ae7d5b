package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.SystemMsgAdapter;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.modul.SystemMsgList;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.swipItemListView.SwipeMenuListView;

public class SystemMsgSearchActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.clear_edit_text)
    ClearEditText clearEditText;// 搜索内容

    @Bind(R.id.btn_cancel)
    TextView tvCancel;// 取消按钮
    @Bind(R.id.layout    )
    LinearLayout layout;// 顶层布局

    @Bind(R.id.lmv_systemMsg)
    SwipeMenuListView listView;
    @Bind(R.id.read)
    TextView read;
    @Bind(R.id.not_read)
    TextView notRead;
    @Bind(R.id.star_marked)
    TextView starMarked;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.fl_list)
    FrameLayout flList;
    @Bind(R.id.empty)
    TextView empty;
    private String keyWord;
    SystemMsgAdapter adapter;
    ArrayList<SystemMsgItem> list = new ArrayList<>();
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_system_msg_search);
        ButterKnife.bind(this);
        initView();
        setListener();

    }

    private void setListener() {
        // 搜索框的键盘搜索键点击回调
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        ||   (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String tempKey = String.valueOf(v.getText()).trim();
                    if (tempKey.length() > 0 && !tempKey.equals(keyWord)) {
                        keyWord = tempKey;
                        getData("", "", "", keyWord);
                    }
                    return true;
                }
                return false;
            }

        });
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    keyWord = null;
                    layout.setVisibility(View.VISIBLE);
                    list.clear();
                    flList.setVisibility(View.GONE);
                }
            }
        });
        tvCancel.setOnClickListener(this);
    }


    private void initView() {
        read.setOnClickListener(this);
        notRead.setOnClickListener(this);
        starMarked.setOnClickListener(this);
        delete.setOnClickListener(this);
        adapter = new SystemMsgAdapter(this);
        listView.setAdapter(adapter);
        adapter.setList(list);
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
    }

    @Override
    public void onClick(View v) {
        keyWord = null;
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.read://已读
                clearEditText.setText(read.getText());
                getData("1", "", "", "");
                break;
            case R.id.not_read://未读
                clearEditText.setText(notRead.getText());
                getData("0", "", "", "");
                break;
            case R.id.star_marked://加星
                clearEditText.setText(starMarked.getText());
                getData("", "1", "", "");
                break;
            case R.id.delete://已删除
                clearEditText.setText(delete.getText());
                getData("", "", "1", "");
                break;
            default:
                layout.setVisibility(View.GONE);
                break;
        }
    }

    private void getData(String read, String star, String delete, String key) {
        Call<BaseModel<SystemMsgList>> call = RetrofitClient.getApiInterface(me).sysSearchPost(userId, read, star, delete, key);
        call.enqueue(new ResponseCallBack<BaseModel<SystemMsgList>>(call, this, true, "") {
            @Override
            public void onSuccess(Response<BaseModel<SystemMsgList>> response) {
                BaseModel<SystemMsgList> result = response.body();
                if (result.getRetCode() == 0) {
                    SystemMsgList data = result.getDatas();
                    list.clear();
                    if (data.sysmsg != null) {
                        list.addAll(data.sysmsg);
                        adapter.setList(list);
                    }
                    if (list.size() == 0) {
                        flList.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        flList.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                    }

                }
            }
        });
    }
}
