/*
 * Lets the user either create a new schedule entry or edit an existing one, depending on the
 * intent's "type" extra. initView fills the form: from a parcelled ScheduleModel when editing, or
 * from a passed date when creating. It then wires a 100-character remark limit, one time picker
 * shared by the start and end fields, and a reminder dialog. Pressing the title bar's right button
 * copies the form into scheduleModel and checks it: a title is required, the start must not be
 * after the end, and a reminder must be chosen. It then sends an edit or create request. On
 * success the screen closes and the saved model is posted on EventBus.
 */
package wksc.com.train.teachers.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ScheduleModel;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;
import wksc.com.train.teachers.widget.pickview.TimePickerView;

/**
 * One ScheduleModel instance is reused across both modes, and it is the object posted to listeners
 * after a successful save.
 */
public class CreateScheduleActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.recommend_time)
    TextView recommendTime;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.remark)
    EditText remark;


    /**
     * Read once in onCreate to get the "userid" preference; if that preference is missing, an
     * empty string is sent with each request.
     */
    private IConfig config;
    private String userId;
    private ScheduleModel scheduleModel;
    /**
     * Only set in CREATE mode, from the "date" extra. It both pre-fills the start and end fields
     * and seeds the picker.
     */
    Date cDate ;
    /**
     * Pattern "yyyy-MM-dd HH:mm" gives minute precision. It is used both to show picked times and
     * to parse them back for the start/end check, so the two must stay in step.
     */
    DateFormat dateFormat;

    /**
     * Replaced in initView by the "type" extra, which defaults to CREATE when absent.
     */
    private int opType = EDIT;
    public static final int EDIT = 1;
    public static final int CREATE = 2;


    private interface CreateSchedule{
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_schedule);
        ButterKnife.bind(this);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        initView();
    }


    private void initView() {
        // Any value other than CREATE is treated as editing, so the "item" extra must then be
        // present.
        opType = getIntent().getIntExtra("type", CREATE);
        if(opType != CREATE)
        {
            titleHeaderBar.setTitle("修改日程");
            // Cleared first so the field stays empty if the stored remindTime matches no code in
            // column 0 of recommendTimes.
            recommendTime.setText("");
            scheduleModel = getIntent().getParcelableExtra("item");
            edit.setText(scheduleModel.content);
            startTime.setText(scheduleModel.startDate);
            endTime.setText(scheduleModel.endDate);
            remark.setText(scheduleModel.remark);;
            // Each row of recommendTimes pairs a code (column 0) with its display label (column
            // 1). The code stored in the model is turned into its label here.
            for(int i = 0; i < ScheduleDetailActivity.recommendTimes.length;i++)
            {
                if(scheduleModel.remindTime.equals(ScheduleDetailActivity.recommendTimes[i][0]))
                {
                    recommendTime.setText(ScheduleDetailActivity.recommendTimes[i][1]);
                    break;
                }
            }
        }
        else
        {
            titleHeaderBar.setTitle("新建日程");
            scheduleModel = new ScheduleModel();
            cDate = (Date) getIntent().getSerializableExtra("date");
        }

        remark.addTextChangedListener(new TextWatcher() {

            private int selectionStart;
            private int selectionEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
                System.out.println("s="+s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing a 101st character at the end gives selectionStart = selectionEnd
                // = 101, so delete(100, 101) removes the character just typed. The setText call
                // fires this watcher again, and it does nothing once the text is 100 long.
                int number = 100 - s.length();
                selectionStart = remark.getSelectionStart();
                selectionEnd = remark.getSelectionEnd();
                if (temp.length() > 100) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    remark.setText(s);
                    remark.setSelection(tempSelection);
                    ToastUtil.showShortMessage(me,"备注内容在100字以内");
                }
            }
        });

        titleHeaderBar.setRightText("完成");
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = edit.getText().toString();
                scheduleModel.content = title;
                scheduleModel.startDate = startTime.getText().toString();
                scheduleModel.endDate = endTime.getText().toString();
                scheduleModel.remark = remark.getText().toString();

                // Only in CREATE mode is the reminder code read from the field's tag; the dialog
                // listener also writes the same code straight into the model.
                if(opType == CREATE)
                    scheduleModel.remindTime = (String) recommendTime.getTag();

                if(StringUtils.isBlank(title))
                {
                    ToastUtil.showShortMessage(me, "请输入标题");
                }else {

                    // Both texts come from dateFormat, either set by the picker or pre-filled. If
                    // parsing fails, the stack trace is printed and saving continues without the
                    // order check.
                    try {
                        Date startDate = dateFormat.parse(scheduleModel.startDate);
                        Date endDate = dateFormat.parse(scheduleModel.endDate);
                        // Equal start and end times pass, since only a start strictly after the
                        // end is refused.
                        if(startDate.after(endDate))
                        {
                            ToastUtil.showShortMessage(me,"开始时间不能再结束时间之后");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    if(StringUtils.isBlank(scheduleModel.remindTime))
                    {
                        ToastUtil.showShortMessage(me,"请选择提醒方式");
                    }
                    else
                    {
                        // edit() sends the model's id and create() does not; both finish the
                        // activity only after a successful response.
                        if(opType == EDIT){
                            edit();
                        }else{
                            create();
                        }
                    }

                }


            }
        });

        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        recommendTime.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        // A single picker serves both time fields; viewId, set in onClick, tells its callback
        // which field to fill.
        timePickerView = new TimePickerView(me, TimePickerView.Type.ALL);
        //设置当前时间
        if(opType == CREATE)
        {
            // Start and end begin equal, both the passed date, so the order check passes until the
            // user changes one of them.
            String date = dateFormat.format(cDate);
            timePickerView.setTime(cDate);
            startTime.setText(date);
            endTime.setText(date);
        }

        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                String dateText = dateFormat.format(date);


                // If no time field has been clicked yet, viewId is 0 and the picked date is
                // ignored.
                if(viewId == R.id.start_time){
                    startTime.setText(dateText);
                }
                else if(viewId == R.id.end_time)
                {
                    endTime.setText(dateText);
                }
            }
        });
    }
    /**
     * Holds R.id.start_time or R.id.end_time, whichever field last opened the picker.
     */
    int viewId;
    TimePickerView timePickerView;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_time:
                // CREATE passes "" so no option is pre-checked; EDIT passes the model's current
                // reminder value.
                if(opType == CREATE){
                    showDialog("");
                }else{
                    showDialog(scheduleModel.remindTime);
                }
                break;
            case R.id.start_time:
                viewId = R.id.start_time;
                // The keyboard is hidden first so it does not cover the picker when the title or
                // remark field had focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);   //强制隐藏键盘
                // In EDIT mode the picker is seeded from the model's start date. That is the value
                // loaded from the item or written on the last save attempt, not whatever the field
                // shows now. In CREATE mode it keeps its last time.
                if(opType == EDIT) {
                    try {
                        Date date = dateFormat.parse(scheduleModel.startDate);
                        timePickerView.setTime(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                timePickerView.show();
                break;
            case R.id.end_time:
                // Mirrors the start_time case but targets the end field and the model's end date.
                viewId = R.id.end_time;
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);   //强制隐藏键盘
                if(opType == EDIT) {
                    try {
                        Date date = dateFormat.parse(scheduleModel.endDate);
                        timePickerView.setTime(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                timePickerView.show();
                break;
        }
    }

    /**
     * Builds a reminder chooser whose radio buttons carry reminder codes as tags. Choosing one
     * updates the field and the model, then closes the dialog.
     */
    private void showDialog(String tagTime) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_pop_schedule_notice, null);
        final RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.group);
        builder.setContentView(v);
        builder.setTitle("添加提醒");
        builder.setCancelable(true);

        // The row whose label (column 1) equals tagTime gives the code (column 0) used to find the
        // radio button to pre-check.
        if(!StringUtils.isBlank(tagTime)){
            RadioButton radioButton;

            for(int i = 0; i < ScheduleDetailActivity.recommendTimes.length; i++){
                if(tagTime.equals(ScheduleDetailActivity.recommendTimes[i][1])){
                    radioButton = (RadioButton) radioGroup.findViewWithTag(ScheduleDetailActivity.recommendTimes[i][0]);
                    radioButton.setChecked(true);
                    break;
                }
            }
        }

        // The dialog is created before the listener is attached, so the listener can dismiss it.
        // Pre-checking above happens before the listener exists and so does not fire it.
        final CustomDialog dialog = builder.create();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The dismiss is delayed by 1000 ms, so the dialog stays open for a second after a
                // choice is made.
                radioGroup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);

                // The checked button's tag is the reminder code and its text is the label shown.
                // This is the same code/label pairing as in recommendTimes.
                recommendTime.setTag(radioGroup.findViewById(checkedId).getTag());
                scheduleModel.remindTime = (String) recommendTime.getTag();
                recommendTime.setText(((RadioButton)radioGroup.findViewById(checkedId)).getText());
            }
        });

        dialog.show();

    }

    private void create() {
        // Sends the model's fields plus the stored user id. The call is registered with
        // RequestManager before it is enqueued.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).createSchedule(scheduleModel.content,userId, scheduleModel.startDate,
                scheduleModel.endDate, scheduleModel.remark, scheduleModel.remindTime);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, null) {

            @Override
            public void onSuccess(Response<BaseModel> response) {
                // The screen closes only when the response has a body. The event carries the same
                // scheduleModel instance under "obj" with type SCHECULE_UPDATE.
                if (response.body() != null) {
                    finish();
                    final BaseEvent event = new BaseEvent(BaseEvent.SCHECULE_UPDATE);
                    event.extras.put("obj", scheduleModel);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onField() {

            }
        });
    }


    private void edit(){
        // Same as create() but also sends scheduleModel.id, which comes from the parcelled item
        // passed in for editing.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).edit(scheduleModel.id,scheduleModel.content,userId, scheduleModel.startDate,
                scheduleModel.endDate, scheduleModel.remark, scheduleModel.remindTime);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, null) {

            @Override
            public void onSuccess(Response<BaseModel> response) {
                // On a non-empty body, closes and posts the same update event as create(), so
                // listeners handle new and edited entries alike.
                if (response.body() != null) {
                    finish();
                    final BaseEvent event = new BaseEvent(BaseEvent.SCHECULE_UPDATE);
                    event.extras.put("obj", scheduleModel);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

}
