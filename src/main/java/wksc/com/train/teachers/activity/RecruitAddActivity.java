/*
 * Form screen that adds a new recruited-student record or edits an existing one, chosen by the
 * "isAdd" extra. initView fills the form either from remembered preferences (add) or from a
 * parcelled RecruitStudentInfo (edit). Leader and school choices come back from other screens as
 * EventBus events that update leaderId, avartar and school. On submit, getCommon validates and
 * copies the fields into instance variables, and doAdd or doModify sends them as a form POST.
 * After a successful add or update, an EventBus event is posted and the screen closes, except that
 * "continue adding" only clears the form.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.AddLeaderEvent;
import wksc.com.train.teachers.event.RecruitAddEvent;
import wksc.com.train.teachers.event.RecruitModifyEvent;
import wksc.com.train.teachers.event.SetSchoolEvent;
import wksc.com.train.teachers.modul.BaseModleResult;
import wksc.com.train.teachers.modul.RecruitStudentInfo;
import wksc.com.train.teachers.modul.SchoolModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 录入学生
 */

public class RecruitAddActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so they are null before that call and
     * any use must come after it.
     */
    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.rb_man)
    RadioButton rbMan;
    @Bind(R.id.rb_woman)
    RadioButton rbWoman;
    @Bind(R.id.et_examiation_num)
    ClearEditText etExamiationNum;
    @Bind(R.id.et_graduate)
    TextView etGraduate;
    @Bind(R.id.et_score)
    ClearEditText etScore;
    @Bind(R.id.et_payment)
    ClearEditText etPayment;
    @Bind(R.id.et_remark)
    ClearEditText etRemark;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_leader)
    TextView tvLeader;
    @Bind(R.id.tv_go_add)
    TextView tvGoAdd;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.cirimg_leader)
    CircleImageView cirimgLeader;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.et_phone)
    ClearEditText etPhone;

    IConfig config;
    /**
     * Built when the instance is created; calls resolve relative paths such as "recruit/add"
     * against the server root plus "/appserver/api/v3/" and parse responses with Gson.
     */
    Retrofit retrofit = new Retrofit.Builder().baseUrl(wksc.com.train.teachers.retrofit.RetrofitClient.getServer() + "/appserver/api/v3/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();

    /**
     * Starts as "" so getCommon's emptiness check blocks submission until a leader is chosen or
     * remembered.
     */
    private String leaderId = "";    // 带队领导id
    private String examiationNum;    //准考证号码
    private String name;//    姓名
    private String payment = "";
    //    应缴费金额
    private String remark = "";
    //    备注
    SchoolModel school;
    //毕业学校id
    private String userId;
    //录入人id
    private String score = "";
    /**
     * 2 stands for rb_man and 3 for rb_woman, matching the mapping in the rgSex listener and in
     * fillData.
     */
    private int sexId;
    //性别
    private String graduate = "";    //毕业学校
    /**
     * Stays false when the intent has no extras, so tv_sure then takes the doModify path.
     */
    private boolean isAdd;
    //  判断是否为录入
    private boolean goAdd;
    //  判断是否继续录入
    private int position;
    //  修改的位置
    private String keyId;
    //  编号id
    private String phone = "";
    /**
     * Leader avatar URL, kept so the modify event and the school-event reload can reuse it.
     */
    private String avartar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_add);
        ButterKnife.bind(this);
        // Registration must happen before the leader or school screens are opened, or their events
        // would not reach the onEvent methods.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate so a finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        config = CustomApplication.getApplication().getPreferenceConfig();
        school = new SchoolModel();
        // Default matches the male radio button; the listener only changes it when the checked
        // button changes.
        sexId = 2;
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etGraduate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GetAllSchoolActivity.class);
            }
        });
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            isAdd = bd.getBoolean("isAdd", false);
            // Bundle.getInt returns 0 when absent; the value is only used to tag the modify event
            // for the caller's list.
            position = bd.getInt("position");

            if (isAdd) {
                headerTitle.setTitle("添加");
                etGraduate.setText("点击右侧选择学校");
                // Add mode reuses the school and leader saved by the last successful doAdd, so
                // repeated entries need not reselect them.
                if (!StringUtils.isEmpty(config.getString("schoolName", ""))) {
                    etGraduate.setText(config.getString("schoolName", ""));
                    // In SchoolModel, value holds the display name and name holds the id; doAdd
                    // sends school.name as graduationSchoolId.
                    school.value = config.getString("schoolName", "");
                    school.name = config.getString("schoolId", "");
                }
                if (!StringUtils.isEmpty(config.getString("leaderName", ""))) {
                    tvLeader.setText(config.getString("leaderName", ""));
                    leaderId = config.getString("leaderId", "");
                }
            } else {
                headerTitle.setTitle("修改");
                tvGoAdd.setVisibility(View.GONE);
                // Edit mode keeps the record id for the update call and the leader id and avatar
                // so that an unchanged leader is resubmitted.
                RecruitStudentInfo item = bd.getParcelable("recruit_item");
                if (item != null) {
                    keyId = item.id;
                    leaderId = item.leaderId;
                    avartar = item.leaderImg;
                    fillData(item);
                }
            }
        }
        userId = config.getString("userid", "");
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    sexId = 2;
                } else if (checkedId == R.id.rb_woman) {
                    sexId = 3;
                }
            }
        });
        // Both watchers run each keystroke through stringFilter, so score and payment only hold
        // numbers up to five integer digits and two decimals.
        addTextWatcher(etPayment);
        addTextWatcher(etScore);

        etName.setForbidEmoji(true);
        etScore.setForbidEmoji(false);
        etRemark.setForbidEmoji(true);
    }

    private void addTextWatcher(final ClearEditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前保留最后一次正确的输入
                lastMatchString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String editable = edit.getText().toString();
                // Example: the field holds "12.3" and the user types "4" to make "12.34", which
                // matches and is kept; typing one more "5" gives "12.345", which fails, so the
                // text before this keystroke, "12.34", is returned.
                String str = RecruitAddActivity.stringFilter(editable.toString());//整理合格数据
                //当新的字符串与整理后的相等则不设置字符串
                if (!editable.equals(str)) {
                    // setText fires this watcher again, but the second pass sees text that already
                    // equals its filtered form and skips setText, so there is no loop. The cursor
                    // is then moved to the end.
                    edit.setText(str);
                    //新字符串长度
                    edit.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 填充数据
     */
    private void fillData(RecruitStudentInfo item) {
        etName.setText(item.name);
        // Only codes 2 and 3 check a button; any other code leaves the group unchanged while sexId
        // still takes the item's value below.
        if (item.sexId == 2) {
            rbMan.setChecked(true);
        } else if (item.sexId == 3) {
            rbWoman.setChecked(true);
        }
        school.name = item.graduationSchoolId;
        school.value = item.graduationSchool;
        etGraduate.setText(item.graduationSchool);
        // Set after the radio calls, because setChecked triggers the listener, which would
        // otherwise overwrite the stored code.
        sexId = item.sexId;
        etExamiationNum.setText(item.examCard);
        etScore.setText(item.score);
        etPayment.setText(item.payFee);
        etRemark.setText(item.remark);
        tvLeader.setText(item.leader);
        etPhone.setText(item.phone);
        cirimgLeader.setVisibility(View.VISIBLE);
        Glide.with(me).load(item.leaderImg).error(R.drawable.image_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cirimgLeader);
    }

    @OnClick(R.id.leader_layout)
    void chooseLeader() {
        startActivity(SelectLeaderActivity.class);
    }

    @OnClick({R.id.tv_go_add, R.id.tv_sure})
    void operation(View view) {
        // Validation runs before either button acts, and it also refreshes the instance fields
        // that doAdd and doModify send.
        if (getCommon() == false) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_go_add:
                // goAdd tells doAdd's success handler to clear the form and stay open rather than
                // notify the caller and finish.
                goAdd = true;
                doAdd();
                break;
            case R.id.tv_sure:
                if (isAdd) {
                    goAdd = false;
                    doAdd();
                } else {
                    doModify();
                }
                break;
        }
    }

    private boolean getCommon() {
        boolean flag = false;
        // String.valueOf guards against a null Editable by yielding the text "null" rather than
        // throwing.
        name = String.valueOf(etName.getEditableText());
        examiationNum = String.valueOf(etExamiationNum.getEditableText());
        score = String.valueOf(etScore.getEditableText());
        payment = String.valueOf(etPayment.getEditableText());
        remark = String.valueOf(etRemark.getEditableText());
        phone = String.valueOf(etPhone.getEditableText());
        if (StringUtils.isEmpty(name)) {
            showMessage("请输入姓名");
        } else if (StringUtils.isEmpty(examiationNum)) {
            showMessage("请输入准考证号");
        } else if (examiationNum.length() < 9) {
            showMessage("准考证号为9位数字");
        } else if (StringUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
        } else if (StringUtils.isEmpty(leaderId)) {
            showMessage("请选择带队领导");
        } else if (score.endsWith(".")) {
            showMessage("请输入正确的分数值");
        } else if (payment.endsWith(".")) {
            showMessage("请输入正确的缴费值");
        } else {
            flag = true;
        }
        return flag;
    }

    private void clearData() {
        etName.setText("");
        etExamiationNum.setText("");
        // Resets sex to male through the listener; the school, leader and graduate text are left
        // as they are for the next entry.
        rbMan.setChecked(true);
        etScore.setText("");
        etRemark.setText("");
        etPhone.setText("");
        etPayment.setText("");
    }

    public interface DoAdd {
        @FormUrlEncoded
        @POST("recruit/add")
        Call<BaseModleResult> add(@Field("examCard") String examCard, @Field("leaderId") String leaderId, @Field("name") String name,
                                  @Field("payFee") String payFee, @Field("remark") String remark, @Field("graduationSchoolId") String graduationSchoolId
                , @Field("score") String score, @Field("sexId") String sexId, @Field("phone") String phone, @Field("recruiterId") String recruiterId);
    }

    private void doAdd() {
        HashMap<String, String> param = new HashMap<>();
        param.put("examCard", examiationNum);
        param.put("leaderId", leaderId);
        param.put("name", name);
        param.put("payFee", payment);
        param.put("remark", remark);
        param.put("graduationSchoolId", school.name);
        param.put("score", score);
        param.put("sexId", String.valueOf(sexId));
        param.put("phone", phone);
        param.put("recruiterId", userId);
        DoAdd doAdd = retrofit.create(DoAdd.class);
        // The request is built from the arguments; the param map above is not passed to it.
        Call<BaseModleResult> call = doAdd.add(examiationNum, leaderId, name, payment, remark, school.name, score, String.valueOf(sexId), phone, userId);
        call.enqueue(new ResponseCallBack<BaseModleResult>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModleResult> response) {
                // The handler acts only when a body was parsed; a null body shows no message, and
                // the form stays as entered.
                if (response != null) {
                    BaseModleResult result = response.body();
                    if (result != null) {
                        // Remembers this leader and school for the next add, read back by
                        // initView's add branch.
                        config.setString("leaderName", tvLeader.getText().toString());
                        config.setString("leaderId", leaderId);
                        config.setString("schoolName", school.value);
                        config.setString("schoolId", school.name);

                        showMessage("添加成功");
                        // With goAdd false, RecruitAddEvent(true) is posted before finish so the
                        // caller refreshes its list.
                        if (goAdd) {
                            clearData();
                        } else {
                            // 通知前一个界面更新数据
                            EventBus.getDefault().post(new RecruitAddEvent(true));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    public interface DoModify {
        @FormUrlEncoded
        @POST("recruit/update")
        Call<BaseModleResult> modify(@Field("examCard") String examCard, @Field("leaderId") String leaderId, @Field("name") String name,
                                     @Field("payFee") String payFee, @Field("remark") String remark, @Field("graduationSchoolId") String graduationSchoolId
                , @Field("score") String score, @Field("sexId") String sexId, @Field("phone") String phone, @Field("id") String id);
    }

    private void doModify() {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", keyId);
        param.put("examCard", examiationNum);
        param.put("leaderId", leaderId);
        param.put("name", name);
        param.put("payFee", payment);
        param.put("remark", remark);
        param.put("graduationSchoolId", school.name);
        param.put("score", score);
        param.put("sexId", String.valueOf(sexId));
        param.put("phone", phone);
        DoModify doAdd = retrofit.create(DoModify.class);
        // Same fields as add, except the record id keyId replaces recruiterId.
        Call<BaseModleResult> call = doAdd.modify(examiationNum, leaderId, name, payment, remark, school.name, score, String.valueOf(sexId), phone, keyId);
        call.enqueue(new ResponseCallBack<BaseModleResult>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModleResult> response) {
                if (response != null) {
                    BaseModleResult result = response.body();
                    if (result != null) {
                        showMessage("修改成功");
                        // The event carries the school display name and the leader name and
                        // avatar, not ids alone, so the caller can update its row directly.
                        RecruitModifyEvent modifyEvent = new RecruitModifyEvent(examiationNum
                                , leaderId, name, payment, remark, school.value, score, String.valueOf(sexId), phone, tvLeader.getText().toString(), avartar);
                        // Identifies which entry in the caller's list was edited.
                        modifyEvent.position = position;
                        EventBus.getDefault().post(modifyEvent);
                        finish();
                    }
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    @Subscribe
    public void onEvent(AddLeaderEvent event) {
        // Replaces the current leader; the avatar is loaded with the application context, and a
        // failed load shows the default image.
        leaderId = event.getLeaderId();
        avartar = event.getLeaderAvatar();
        tvLeader.setText(event.getLeaderName());
        cirimgLeader.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(avartar).error(R.drawable.image_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cirimgLeader);
    }

    @Subscribe
    public void onEvent(SetSchoolEvent event) {
        // Replaces the whole SchoolModel, so both its id (name) and its display text (value) come
        // from the event.
        this.school = event.schoolModel;
        etGraduate.setText(this.school.value);
        cirimgLeader.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(avartar).error(R.drawable.image_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cirimgLeader);
    }

    public static String stringFilter(String str) throws PatternSyntaxException {
        // Accepts 1 to 5 digits starting with 1–9 plus an optional dot and up to two decimals, or
        // "0." with up to two decimals, or a lone "0". Example: "99999.99" and "0.5" match, while
        // "05", "100000" and "1.234" do not.
        String regEx = "(^[1-9]\\d{0,4}(\\.\\d{0,2})?$)|^0\\.\\d{0,2}$|^0$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // A match becomes the new fallback value.
        if (m.matches()) {
            lastMatchString = str;
        } else {
            // Clearing the field yields "" and resets the fallback, so an empty field is allowed.
            if (StringUtils.isBlank(str)) {
                lastMatchString = "";
            }
            // Other rejected input is replaced by the last accepted text, which beforeTextChanged
            // set to the field's content before the edit.
            str = lastMatchString;
        }
        return str;
    }

    /**
     * Static, so it is shared by both watchers and by all instances; it is reset before each edit
     * in beforeTextChanged.
     */
    private static String lastMatchString = "";

}
