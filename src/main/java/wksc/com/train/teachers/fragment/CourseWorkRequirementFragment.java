/*
 * Shows one course work's requirement text, with HTML tags removed, above a list of its
 * attachments fetched from the server. newInstance stores the model in the fragment arguments,
 * onCreate reads it back, and onCreateView binds the views and fills them. loadData then requests
 * the attachments and refills the shared list. It needs onAttach to have set the context and
 * initView to have created the adapter, so it must run after the view exists.
 */
package wksc.com.train.teachers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TrainStudyAttsAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.Attachment;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.CourseWorkModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.HTMLUtil;

/**作业要求fragment
 */

public class CourseWorkRequirementFragment extends BaseFragment{
    /**
     * Created in initView and notified by loadData, so it is null until the view has been built.
     */
    private TrainStudyAttsAdapter adapter;
    private Bundle bundle;
    private Context mContext;

    @Bind(R.id.atts)
    ListView rlvContent;
    @Bind(R.id.work_content)
    TextView work_content;

    private IConfig config;

    /**
     * Handed to the adapter in initView and later refilled in place by loadData, which then calls
     * notifyDataSetChanged instead of passing a new list.
     */
    private ArrayList<Attachment> list = new ArrayList<>();
    CourseWorkModel item;

    public static CourseWorkRequirementFragment newInstance(CourseWorkModel item) {
        Bundle args = new Bundle();
        // This key must match the one onCreate reads.
        args.putParcelable("CourseWorkModel",item);
        CourseWorkRequirementFragment fragment = new CourseWorkRequirementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // The fragment must be built through newInstance, because initView and loadData both
        // dereference item.
        item = (CourseWorkModel) bundle.getParcelable("CourseWorkModel");
        config = CustomApplication.getApplication().getPreferenceConfig();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_work_requirement,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView(){

        // Strips the tags so the requirement shows as plain text.
        CharSequence html = HTMLUtil.delHTMLTag( item.getRequireContent() );
        work_content.setText(html);

        adapter = new TrainStudyAttsAdapter(getActivity());
        rlvContent.setAdapter(adapter);
        adapter.setList(list);
    }

    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseWorkId", item.getClassWorkId() );
        Call<BaseListDataModel<Attachment>> call = new RetrofitClient().getApiInterface(mContext).getCourseWorkAttachments(params);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Attachment>>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<Attachment>> response) {
                // A response without data leaves the earlier attachments on screen.
                if (response.body().data == null) return;
                // Clearing first makes a repeat load replace the entries rather than append to
                // them.
                list.clear();
                list.addAll(response.body().data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onField() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which are no longer valid once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
