/*
 * Shows a list of MailClassStudentInfo entries for one class post or bulletin. The post id, read
 * state and source flag are passed through newInstance and read back in onCreate, before any view
 * exists. onCreateView then inflates the layout, binds the views and gives a ReadAdapter the list
 * field, so later changes to that list show up once the adapter is refreshed. Two Retrofit
 * interfaces describe GET endpoints that take a query map and return a ReadbackResult.
 */
package wksc.com.train.teachers.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ReadAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.MailClassStudentInfo;
import wksc.com.train.teachers.modul.ReadbackResult;

public class ReadFragment extends BaseFragment {

    private ReadAdapter adapter;


    private Activity mContext;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty)
    TextView empty;


    private String classpostId;
    private String readState;
    private boolean isFromClassPost;
    /**
     * Created with the fragment so that initView always hands the adapter a non-null list, even
     * when it has no entries.
     */
    private ArrayList<MailClassStudentInfo> list = new ArrayList<>();

    /**
     * Retrofit turns each entry of the query map into a query parameter on this GET path.
     */
    private interface ClassPostBack {
        @GET("class/post/read/member")
        Call<ReadbackResult> classPostBack(@QueryMap Map<String, String> map);
    }

    private interface AnnounceMentBack {
        @GET("bulletin/read/member")
        Call<ReadbackResult> announceMentBack(@QueryMap Map<String, String> map);
    }

    /**
     * The keys "id", "state" and "isClassPost" must match the ones onCreate reads. The arguments
     * bundle stays with the fragment if the framework recreates it.
     */
    public static ReadFragment newInstance(boolean isClassPost, String classpostId, String readState) {
        Bundle bd = new Bundle();
        bd.putString("id", classpostId);
        bd.putString("state", readState);
        bd.putBoolean("isClassPost", isClassPost);
        ReadFragment instance = new ReadFragment();
        instance.setArguments(bd);
        return instance;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Saved here for initView, because onAttach runs before onCreateView.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classpostId = getArguments().getString("id", "");
        readState = getArguments().getString("state", "");
        // Assumes the arguments were set, as newInstance does. A missing flag defaults to true,
        // and missing strings default to empty.
        isFromClassPost = getArguments().getBoolean("isClassPost", true);

        loadData();
    }

    private void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read, null);
        // Binding has to happen before initView, which uses listview.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }


    private void initView() {
        adapter = new ReadAdapter(mContext);
        listview.setAdapter(adapter);
        adapter.setList(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references, because the fragment can outlive its view.
        ButterKnife.unbind(this);
    }
}
