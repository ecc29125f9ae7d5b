/*
 * Shows the detail of one course work item. onCreate reads a parcelable CourseWorkModel from the
 * arguments and at once requests the course detail by its business id. onCreateView inflates the
 * layout, binds the views and attaches an attachment adapter. A successful response fills the
 * content and comment texts and replaces the adapter's list with the returned attachments. The
 * callback writes to the bound views, so they must be bound by the time the response arrives.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TrainStudyAttsAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.Attachment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClassWork;
import wksc.com.train.teachers.modul.CourseWorkModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class CourseWorkFragment extends BaseFragment {
    @Bind(R.id.atts)
    ListView listView;
    @Bind(R.id.work_content)
    TextView work_content;
    @Bind(R.id.work_comment)
    TextView work_comment;
    @Bind(R.id.work_comment_time)
    TextView work_comment_time;
    @Bind(R.id.is_pass)
    ImageView is_pass;
    CourseWorkModel item;
    Bundle bundle;
    ArrayList<Attachment> list = new ArrayList<>();
    TrainStudyAttsAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // The arguments and a CourseWorkModel under this key must both be present, because getData
        // immediately reads its business id.
        item = bundle.getParcelable("CourseWorkModel");
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_work_detail, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new TrainStudyAttsAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter starts on the empty list field. The response callback later swaps in the
        // attachments from the server.
        adapter.setList(list);
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessId", item.getBusinessId());
        Call<BaseModel<ClassWork>> call = RetrofitClient.getApiInterface(this.getContext()).getCourseDetail(params);
        call.enqueue(new ResponseCallBack<BaseModel<ClassWork>>(call, getActivity(), true, "") {
            @Override
            public void onSuccess(Response<BaseModel<ClassWork>> response) {
                // Nothing is shown unless the response, its body and the body's data are all
                // present. Otherwise the views keep their layout defaults.
                if (response != null
                        && response.body() != null
                        && response.body().data != null) {
                    ClassWork data = response.body().data;
                    work_content.setText(data.content);
                    work_comment.setText(data.comment);
                    // The adapter is created only in initView, so a response that arrives before
                    // onCreateView leaves the attachments unshown.
                    if (adapter != null) {
                        adapter.setList(data.atts);
                    }

                }
            }

            @Override
            public void onField() {

            }
        });
    }
}
