/*
 * Shows one system message passed in the starting intent under the key "item". onCreate binds the
 * views, fills them from that item, reads the stored user id, then requests the message detail
 * with the user id and the item's id. initView needs the item already read, because it reads the
 * item's creation time, creator and body.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class SystemMsgDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.from)
    TextView from;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    TextView content;
    SystemMsgItem item;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_system_msg_detail);
        ButterKnife.bind(this);
        // When the intent carries no "item" extra, this is null and initView throws on its first
        // use of the item.
        item = (SystemMsgItem) getIntent().getParcelableExtra("item");
        initView();
        // Falls back to an empty string when no user id was stored, and that value is sent as is
        // in the detail request.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        getDetail();
    }

    private void initView() {
        titleHeaderBar.setTitle("消息详情");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // createTime is read as epoch milliseconds and formatted in the device's time zone.
        // DateUtil then turns that full date-time string into the displayed text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(item.createTime);
        String format = dateFormat.format(date);
        // The sender line is the "from" string resource followed directly by the creator, with no
        // separator added.
        from.setText(me.getResources().getString(R.string.from) + item.creator);
        time.setText(DateUtil.getTimestampString(format));
        content.setText(item.messageBody.getContent());
    }

    public void getDetail() {
        // The request uses userId, so onCreate reads it before calling this method.
        Call<BaseModel<SystemMsgItem>> call = RetrofitClient.getTempInterFace(me).getSystemMessageDtail(userId, item.id);
        call.enqueue(new ResponseCallBack<BaseModel<SystemMsgItem>>(call, me, false, "正在加载...") {
            @Override
            public void onSuccess(Response<BaseModel<SystemMsgItem>> response) {
                BaseModel<SystemMsgItem> body = response.body();
                if (body != null) {

                }
            }

            @Override
            public void onField() {

            }
        });
    }

    public void mark() {
    }
}
