/*
 * Android screen for grading every student's answer to one question of a task. Students appear in
 * a horizontal list above a pager that shows one answer per page. Both adapters share the same
 * list, and each side's selection listener moves the other, so the list and pager stay in step.
 * The task, class, question and filter values arrive as intent extras and are sent in one server
 * request. Its reply replaces the list and opens on the student whose hook matches the one the
 * server returns.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CorrectPagerAdapter;
import wksc.com.train.teachers.adapter.CorrectStudentAdapter;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CorrectModel;
import wksc.com.train.teachers.modul.CorrectStudentModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.SpaceItemDecoration;

public class CorrectActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    CorrectStudentAdapter correctStudentAdapter;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    ArrayList<CorrectStudentModel> correctStudentModels = new ArrayList<>();

    CorrectPagerAdapter correctPagerAdapter;
    @Bind(R.id.tv_answer)
    TextView tv_answer;

    private String taskId;
    private String classId;
    private String questionId;
    private String hook;
    private String checkStatus;
    /**
     * Any value other than 0 or 1, including the default of -1 when the extra is missing, changes
     * neither view's visibility, so the layout's own settings stay in force.
     */
    private int choiceType;//1代表选择题


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct);
        // Binding must run before any view field is used below, or those fields are still null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        classId = intent.getStringExtra("classId");
        questionId = intent.getStringExtra("questionId");
        checkStatus = intent.getStringExtra("checkStatus");
        hook = intent.getStringExtra("hook");
        choiceType = intent.getIntExtra("choiceType", -1);
        if (choiceType == 1) {
            viewPager.setVisibility(View.INVISIBLE);
            tv_answer.setVisibility(View.VISIBLE);
        } else if (choiceType == 0) {
            viewPager.setVisibility(View.VISIBLE);
            tv_answer.setVisibility(View.INVISIBLE);
        }
        // initView must come before loadData, because the response callback uses both adapters
        // that initView creates.
        initView();
        loadData();
    }

    private void initView() {
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();

            }
        });
        titleHeaderBar.setTitle("批改");
        titleHeaderBar.setRightText("题目");
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpaceItemDecoration(12));
        // Both adapters start with the same empty list, which the server response replaces.
        correctStudentAdapter = new CorrectStudentAdapter(me);
        correctStudentAdapter.setCurrentPosition(0);

        correctStudentAdapter.setList(correctStudentModels);
        recycler.setAdapter(correctStudentAdapter);

        // The handler reads the correctStudentModels field at click time, so it sees the list
        // installed by the response rather than the initial empty one. The answer text is set here
        // for every choiceType, even when that text is hidden.
        correctStudentAdapter.setItemSelectListener(new CorrectStudentAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos) {
                viewPager.setCurrentItem(pos);
                tv_answer.setText(correctStudentModels.get(pos).getAnswer());
            }
        });
        correctPagerAdapter = new CorrectPagerAdapter(correctStudentModels, me, checkStatus);
        viewPager.setAdapter(correctPagerAdapter);
        viewPager.setCurrentItem(0);
        // Only page selection matters here: swiping the pager highlights the matching student and
        // scrolls the list to it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                correctStudentAdapter.select(position);
                recycler.scrollToPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void loadData() {

        // The question id is not in this map; it goes to taskQuestionAnswer as a separate
        // argument.
        HashMap<String, String> apipamas = new HashMap<>();
        apipamas.put("taskId", taskId);
        apipamas.put("classId", classId);
        apipamas.put("checkStatus", checkStatus);
        apipamas.put("hook", hook);
        Call<BaseModel<CorrectModel>> call = ((RetrofitClient.getApiInterface(me)))
                .taskQuestionAnswer(questionId, apipamas);
        call.enqueue(new ResponseCallBack<BaseModel<CorrectModel>>(call, this, true, "") {
            @Override
            public void success(BaseModel<CorrectModel> model) {
                super.success(model);
                CorrectModel correctModel = (CorrectModel) model.getData();
                String gethook = correctModel.getHook();
                // The field now points to the server's list, and both adapters are given that same
                // reference.
                correctStudentModels = correctModel.getArr();
                correctStudentAdapter.setList(correctStudentModels);
                correctPagerAdapter.setModels(correctStudentModels);
                // select the student whose hook matches the one returned by the server
                int position = 0;
                // The loop does not stop at the first match, so with duplicate hooks the last one
                // wins. For hooks [a, b, b] and a returned hook of b, position ends at 2. With no
                // match, position stays 0.
                for (int j = 0; j < correctStudentModels.size(); j++) {

                    if (gethook.equals(correctStudentModels.get(j).getHook())) {
                        position = j;
                    }

                }
                correctStudentAdapter.select(position);
                correctStudentAdapter.notifyDataSetChanged();
                correctPagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);
                // The empty check stops get(0) from failing when the server returns no students.
                if (choiceType == 1 && !correctStudentModels.isEmpty()) {
                    tv_answer.setText(correctStudentModels.get(position).getAnswer());
                }
            }

            @Override
            public void fail(BaseModel<CorrectModel> model) {
                // Failure handling is left to the callback superclass, so the list stays as it
                // was.
                super.fail(model);
            }
        });
    }

}
