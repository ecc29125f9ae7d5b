/*
 * Shows one schedule passed in the intent and lets the user edit or delete it. The edit button is
 * hidden when the caller marks the schedule as out of date; otherwise it replaces this screen with
 * the create screen in edit mode. The reminder code is turned into a label through the
 * recommendTimes table. A successful delete closes the screen and posts a schedule-update event,
 * so that the list screen reloads.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ScheduleModel;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ScheduleDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.recommend_time)
    TextView recommendTime;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.delete)
    TextView delete;
    /**
     * Read from the intent extra item in onCreate; every view and the delete request depend on it.
     */
    ScheduleModel model;
    private Boolean isEdit = false;

    // 300001：提前5分钟
    // 900001：提前15分钟
    // 1800001：提前30分钟
    // 3600001：提前1个小时
    // 10800001：提前3个小时
    // 21600001：提前6个小时
    // 43200001：提前12个小时
    public static String[][] recommendTimes = new String[][]{
            new String[]{"300001", "提前5分钟"},
            new String[]{"900001", "提前15分钟"},
            new String[]{"1800001", "提前30分钟"},
            new String[]{"3600001", "提前1小时"},
            new String[]{"10800001", "提前3小时"},
            new String[]{"21600001", "提前6小时"},
            new String[]{"43200001", "提前12小时"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_schedule_detail);
        ButterKnife.bind(this);
        // Must run before initView, which reads fields of the model straight away.
        model = getIntent().getParcelableExtra("item");
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("日程详情");
        // Defaults to false, so callers that omit the flag get the edit button.
        if (getIntent().getBooleanExtra("outOfDate", false)) {
            titleHeaderBar.hideRightButton();
        } else {
            titleHeaderBar.showRightButton();
        }
        titleHeaderBar.setRightText("修改");
        titleHeaderBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen before opening the editor, so going back from the editor
                // does not return to this screen.
                finish();
                Intent intent = new Intent(ScheduleDetailActivity.this, CreateScheduleActivity.class);
                intent.putExtra("type", CreateScheduleActivity.EDIT);
                intent.putExtra("item", model);
                startActivity(intent);
            }
        });
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {

                }
                finish();
            }
        });
        // Looks up the reminder code in the first column and shows the label from the second; if
        // no code matches, the view keeps the layout's text.
        for (int i = 0; i < recommendTimes.length; i++) {
            if (model.remindTime.equals(recommendTimes[i][0])) {
                recommendTime.setText(recommendTimes[i][1]);
                break;
            }
        }
        remark.setText(model.remark);
        content.setText(model.content);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
    }

    private void delete() {
        // Deletes by the model's id.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).calendarDelete(model.id);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, null) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Only a non-null body counts as success; then the screen closes and the update
                // event makes the list screen reload the selected day and its calendar marks.
                if (response.body() != null) {
                    finish();
                    BaseEvent event = new BaseEvent(BaseEvent.SCHECULE_UPDATE);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onField() {

            }

        });
    }


}
