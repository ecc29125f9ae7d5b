/*
 * Shows the questions of one task for one class, and opens a detail screen for a question when it
 * is tapped. onCreate reads the task id, class id and deadline from the parcelable "item" extra,
 * calls initView to set up the header, deadline text and list adapter, and then calls loadData to
 * request the question list. The adapter and the click handler share the data list. loadData fills
 * that list by flattening every returned group, and the click handler marks the tapped row and
 * sends on the whole list. initView runs before loadData because the success callback calls
 * notifyDataSetChanged on the adapter.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.AccordingSubjectAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.OperDetaInnerModel;
import wksc.com.train.teachers.modul.OperationDetailModel;
import wksc.com.train.teachers.modul.OperationInnerModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class OperationDetailActivity extends BaseActivity {

    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;
    @Bind(R.id.ll_question_scope)
    LinearLayout linearLayout;

    private AccordingSubjectAdapter adapter;
    /**
     * The adapter holds this same list by reference, so it is changed in place and never
     * reassigned, and the adapter shows changes only after notifyDataSetChanged.
     */
    private List<OperDetaInnerModel> data = new ArrayList<>();

    private String taskId;
    private String classId;
    private String deadLine;
    private String questionScope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_detail);
        ButterKnife.bind(this);
        // getParcelableExtra returns null when no "item" extra was sent, and the getters below
        // would then throw, so callers must pass an OperationInnerModel under that key.
        OperationInnerModel operationInnerModel=getIntent().getParcelableExtra("item");
        taskId = operationInnerModel.getId();
        classId = operationInnerModel.getClassId();
        deadLine = operationInnerModel.getDeadLine();
        questionScope = operationInnerModel.getQuestionScope();
        initView();
        loadData(taskId, classId);
    }

    private void initView() {
        titleHeaderBar.setTitle("作业练习详情");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_deadline.setText(deadLine);
        adapter = new AccordingSubjectAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OperDetaInnerModel operDetaInnerModel = data.get(position);
                // Leaves exactly one row selected, since operDetaInnerModel is data.get(position):
                // with three rows and position 1, row 1 gets select true and rows 0 and 2 get
                // false.
                for(int i=0;i<data.size();i++){
                    if (position==i){
                        operDetaInnerModel.select=true;
                    }else {
                        data.get(i).select=false;
                    }
                }
                List<OperDetaInnerModel> danXuanList=new ArrayList<OperDetaInnerModel>();
                Bundle bundle = new Bundle();
                bundle.putString("taskId", taskId);
                bundle.putString("classId", classId);
                bundle.putString("questionId",operDetaInnerModel.getQuestionId());
                bundle.putString("type",operDetaInnerModel.getQuestionTypeName());
                bundle.putInt("position",position);
                for(int i=0;i<data.size();i++){
                    if (operDetaInnerModel.getQuestionTypeName().equals(data.get(i).getQuestionTypeName())){
                        danXuanList.add(data.get(i));
                    }
                }
                // The cast holds because data is always the ArrayList created at its declaration;
                // the whole list goes into the bundle, with the tapped index under "position".
                bundle.putParcelableArrayList("item", (ArrayList<? extends Parcelable>) data);
                startActivity(StudentSubjActivity.class, bundle);
            }
        });
    }

    /**
     * Sends taskId and classId as request parameters to the taskQuestionList call, and fills data
     * asynchronously when the answer arrives.
     */
    private void loadData(String taskId, String classId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("classId", classId);
        Call<BaseListDataModel<OperationDetailModel>> call = RetrofitClient.getApiInterface(me).taskQuestionList(params);
        call.enqueue(new ResponseCallBack<BaseListDataModel<OperationDetailModel>>(call, this, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<OperationDetailModel>> response) {
                if (response != null) {
                    if (response.body() != null) {
                        List<OperationDetailModel> list = response.body().data;
                        // Each entry in the response is a group whose getTaskQuesInfos list is
                        // appended in order, so groups of 3 and 2 questions give 5 rows; rows are
                        // added to whatever data already holds.
                        for (int i=0;i<list.size();i++) {
                            data.addAll(list.get(i).getTaskQuesInfos());

                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // On failure nothing is changed, so the list keeps the rows it already had.
            @Override
            public void onField() {

            }
        });
    }

}
