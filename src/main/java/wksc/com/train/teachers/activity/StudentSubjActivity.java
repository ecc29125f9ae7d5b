/*
 * Shows one question of a teaching task for a class, with the task's questions listed horizontally
 * so the teacher can step between them. onCreate reads the task, class and question ids, the
 * question list and the starting position from the intent. It then builds the list in initView,
 * and loadData fetches the question detail that showUI renders. List taps, the previous/next
 * buttons and CorrectEvent posts each reload through loadData using the current questionId. The
 * three count labels open CorrectActivity filtered by status, and the EventBus registration made
 * in onCreate is released in onDestroy.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.StudentSubAdapter;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CorrectEvent;
import wksc.com.train.teachers.modul.OperDetaInnerModel;
import wksc.com.train.teachers.modul.QuestionDetailModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.SpaceItemDecoration;

public class StudentSubjActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_question_type)
    TextView tv_question_type;
    @Bind(R.id.webView_content)
    WebView webView_content;
    @Bind(R.id.tv_nev)
    TextView tv_nev;
    @Bind(R.id.tv_fal)
    TextView tv_fal;
    @Bind(R.id.tv_true)
    TextView tv_true;
    @Bind(R.id.ll_task_detail)
    LinearLayout ll_task_detail;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    @Bind(R.id.rv_stu)
    RecyclerView rv_stu;
    @Bind(R.id.tv_pre)
    TextView tv_pre;
    @Bind(R.id.tv_next)
    TextView tv_next;
    /**
     * Set in showUI from the loaded detail: 1 hides the to-be-corrected label, 0 shows it, and the
     * value is forwarded to CorrectActivity.
     */
    private int choiceType;
    private String content;
    private String analysis;
    private String answer;
    /**
     * Starts as an empty model so onClick has an object to read before the first response arrives;
     * each successful load replaces it.
     */
    QuestionDetailModel data = new QuestionDetailModel();
    private String taskId;
    private String classId;
    private String questionId;
    /**
     * Positions in this list match adapter positions, and each entry supplies the questionId
     * loaded for that position.
     */
    private List<OperDetaInnerModel> item = new ArrayList<>();
    private StudentSubAdapter adapter;
    /**
     * -1 when the "position" extra is absent.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_sub);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        taskId = getIntent().getStringExtra("taskId");
        classId = getIntent().getStringExtra("classId");
        questionId = getIntent().getStringExtra("questionId");
        item = getIntent().getExtras().getParcelableArrayList("item");
        index = getIntent().getIntExtra("position", -1);
        // Both item and index must already be read here, because initView hands them to the
        // adapter.
        initView(item);
        loadData(taskId, classId, questionId);
        // Only one edge is checked: with three items and position 2 only next is hidden, while
        // position 1 leaves both buttons visible.
        if (index == 0) {
            tv_pre.setVisibility(View.GONE);
        } else if (index == item.size() - 1) {
            tv_next.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after data is replaced; a choiceType other than 0 or 1 leaves the title and label
     * visibility as they were.
     */
    final void showUI() {
        tv_question_type.setText(data.getQuestionTypeName());
        content = data.getQuestionContent();
        analysis = data.getAnalysis();
        answer = data.getQuestionResult();
        // Content, analysis and answer are joined into one HTML string and loaded as UTF-8 with no
        // base URL.
        webView_content.loadDataWithBaseURL(null, content + analysis + answer, "text/html", "utf-8", null);


        // Labels read "to be corrected (n people)", "wrong (n people)" and "correct (n people)"
        // using the counts from the loaded detail.
        tv_nev.setText("待批改(" + data.getNevchpeople() + "人)");
        tv_fal.setText("错误(" + data.getFalpeople() + "人)");
        tv_true.setText("正确(" + data.getTruepeople() + "人)");
        choiceType = data.getChoiceType();
        if (choiceType == 1) {
            tv_nev.setVisibility(View.GONE);
            titleHeaderBar.setTitle("学生客观题");
        } else if (choiceType == 0) {
            tv_nev.setVisibility(View.VISIBLE);
            titleHeaderBar.setTitle("学生主观题");
        }
    }


    /**
     * The subjective-question title set here is only a default that showUI may overwrite once data
     * loads.
     */
    private void initView(final List<OperDetaInnerModel> item) {
        titleHeaderBar.setTitle("学生主观题");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(me);//利用LayoutManager完成RecyclerView类似ListView效果
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置recycleView的展示样式为水平
        rv_stu.setLayoutManager(manager);
        rv_stu.addItemDecoration(new SpaceItemDecoration(6));
        adapter = new StudentSubAdapter(me);
        // The current position is set before the list so the adapter starts on the question that
        // was opened.
        adapter.setCurrentPosition(index);
        adapter.setList(item);
        rv_stu.setAdapter(adapter);
        adapter.setOnItemSelectListener(new StudentSubAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {

                // Uses the same edge rules as the buttons; with five items, tapping position 4
                // shows previous and hides next.
                if (position == 0) {
                    tv_pre.setVisibility(View.GONE);
                    tv_next.setVisibility(View.VISIBLE);
                } else if (position == item.size() - 1) {
                    tv_pre.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.GONE);
                } else {
                    tv_pre.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.VISIBLE);
                }
                // Updating questionId here lets later status clicks and CorrectEvent reloads
                // target the tapped question.
                questionId = item.get(position).getQuestionId();
                loadData(taskId, classId, questionId);
            }
        });
        tv_nev.setOnClickListener(this);
        tv_fal.setOnClickListener(this);
        tv_true.setOnClickListener(this);
        tv_pre.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    /**
     * taskId and classId go in the query map while questionId is passed separately; the request
     * runs asynchronously and showUI runs on success.
     */
    private void loadData(String taskId, String classId, String questionId) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("taskId", taskId);
        param.put("classId", classId);
        retrofit2.Call<BaseModel<QuestionDetailModel>> call = RetrofitClient.getApiInterface(me).taskQuestionDetail(questionId, param);
        call.enqueue(new ResponseCallBack<BaseModel<QuestionDetailModel>>(call, this, true, "") {

            @Override
            public void onSuccess(retrofit2.Response<BaseModel<QuestionDetailModel>> response) {
                data = response.body().getContent();
                showUI();
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Each count label opens CorrectActivity only when its count is nonzero.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nev:
                if (data.getNevchpeople() != 0) {
                    // Status "0" with an empty hook is for unchecked answers; "1" with hook "0" is
                    // for wrong answers and "1" with "2" for correct ones.
                    startToCorrectActivity("0", "");
                }
                break;
            case R.id.tv_fal:
                if (data.getFalpeople() != 0) {
                    startToCorrectActivity("1", "0");
                }
                break;
            case R.id.tv_true:
                if (data.getTruepeople() != 0){
                    startToCorrectActivity("1", "2");
                }

                break;
            case R.id.tv_pre:
                // The guard keeps the position at or above 0; the new position is read back from
                // the adapter, so moving from 3 to 2 shows both buttons.
                if (adapter.getCurrentPosition() != 0) {
                    adapter.select(adapter.getCurrentPosition() - 1);

                    // 参数：要移动到的目标position
                    rv_stu.smoothScrollToPosition(adapter.getCurrentPosition());
                    questionId = item.get(adapter.getCurrentPosition()).getQuestionId();
                    tv_next.setVisibility(View.VISIBLE);
                    if (adapter.getCurrentPosition() == 0) {
                        tv_pre.setVisibility(View.GONE);
                    } else tv_pre.setVisibility(View.VISIBLE);
                    loadData(taskId, classId, questionId);
                }
                break;
            case R.id.tv_next:
                // Mirrors the previous case: with four items, moving from 2 to 3 hides next.
                if (item.size() - 1 != adapter.getCurrentPosition()) {
                    adapter.select(adapter.getCurrentPosition() + 1);
                    rv_stu.smoothScrollToPosition(adapter.getCurrentPosition());
                    questionId = item.get(adapter.getCurrentPosition()).getQuestionId();
                    tv_pre.setVisibility(View.VISIBLE);
                    if (adapter.getCurrentPosition() == item.size() - 1) {
                        tv_next.setVisibility(View.GONE);
                    } else tv_next.setVisibility(View.VISIBLE);
                    loadData(taskId, classId, questionId);
                }
                break;
        }
    }

    /**
     * Passes the current questionId and the choiceType from the last loaded detail, so it reflects
     * whichever question finished loading.
     */
    private void startToCorrectActivity(String checkStatus, String hook) {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        bundle.putString("classId", classId);
        bundle.putString("questionId", questionId);
        bundle.putString("checkStatus", checkStatus);
        bundle.putString("hook", hook);
        bundle.putInt("choiceType", choiceType);
        startActivity(CorrectActivity.class, bundle);
    }
    /**
     * Reloads the same question so the counts refresh after answers are corrected.
     */
    @Subscribe
    public void onEvent(CorrectEvent event) {
                      loadData(taskId, classId, questionId);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
