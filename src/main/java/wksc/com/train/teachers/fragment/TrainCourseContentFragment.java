/*
 * Shows the content items of one training course and opens TrainContentActivity when an item of
 * type "2" is tapped. Items are fetched with the user id and course id in onCreate. They are
 * fetched again whenever a TimeModel event arrives on the default EventBus, and each such event
 * also posts a TrainStudyListInfo event. The fragment stays registered from onCreate to onDestroy,
 * so events can also arrive while no view exists. After each load, the empty view is shown or
 * hidden to match the list size.
 */
package wksc.com.train.teachers.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.TrainContentActivity;
import wksc.com.train.teachers.adapter.TrainCourseContentAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.TimeModel;
import wksc.com.train.teachers.modul.TrainCourseContentInfo;
import wksc.com.train.teachers.modul.TrainStudyListInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

public class TrainCourseContentFragment extends BaseFragment {

    @Bind(R.id.rlv_content)
    RecyclerView rlvContent;

    /**
     * The adapter shares this exact list. It is refilled in place, so adapter positions match list
     * indexes.
     */
    private ArrayList<TrainCourseContentInfo> list = new ArrayList<>();
    private TrainCourseContentAdapter adapter;
    private String courseId;
    private Context mContext;
    private IConfig config;
    private String userId;
    /**
     * A placeholder shown only while the loaded list has no items.
     */
    @Bind(R.id.empty)
    View empty;

    public static TrainCourseContentFragment newInstance(String cursorId) {
        Bundle args = new Bundle();
        args.putString("courseId", cursorId);
        TrainCourseContentFragment fragment = new TrainCourseContentFragment();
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
        // Registering in onCreate pairs with unregistering in onDestroy, which covers the whole
        // fragment lifetime, not just the view's.
        EventBus.getDefault().register(this);
        Bundle bd = getArguments();
        if (bd != null) {
            courseId = bd.getString("courseId", "");
        }
        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_course_content, null);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {

        adapter = new TrainCourseContentAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvContent.setHasFixedSize(true);
        rlvContent.setLayoutManager(manager);
        rlvContent.setAdapter(adapter);
        adapter.setList(list);
        // Item taps are caught through touch handling on the RecyclerView, and the tapped holder
        // gives the position.
        rlvContent.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvContent) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                TrainCourseContentInfo item;
                // The adapter position can index list directly because the adapter is backed by
                // this same list.
                String type = list.get(vh.getAdapterPosition()).type;
                // Only type "2" opens the content screen, and the trim lets " 2 " match too. Taps
                // on any other type do nothing.
                if (type.trim().equals("2")) {
                    Intent intent = new Intent(getActivity(), TrainContentActivity.class);
                    Bundle bd = new Bundle();
                    item = list.get(vh.getAdapterPosition());
                    // TrainContentActivity receives the course id, the item's title and its
                    // activityId as extras.
                    bd.putString("courseId", courseId);
                    bd.putString("title", item.title);
                    bd.putString("activityId", item.activityId);
                    intent.putExtras(bd);
                    startActivity(intent);

                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The server names its course parameter classCourseId and gets this fragment's courseId.
        params.put("classCourseId", courseId);
        RetrofitClient retrofitClient = new RetrofitClient();
        Call<BaseListDataModel<TrainCourseContentInfo>> baseListDataModelCall = retrofitClient.getApiInterface(mContext).getCourseContent(params);
        baseListDataModelCall.enqueue(new ResponseCallBack<BaseListDataModel<TrainCourseContentInfo>>(baseListDataModelCall, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<TrainCourseContentInfo>> response) {
                // When data is null, nothing changes, including the empty view's visibility.
                if (response.body().data != null) {
                    list.clear();
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                    // The adapter is notified first. The empty view is null once onDestroyView has
                    // unbound it, so the toggle is skipped then.
                    if (empty == null) return;
                    // Zero loaded items show the placeholder, and for example three items hide it.
                    if (list.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * With no thread mode given, EventBus delivers this on the thread that posted the TimeModel.
     */
    @Subscribe
    public void onEvent(TimeModel timeModel) {
        loadData();
        // loadData only queues the request, so this event goes out before the reloaded items
        // arrive.
        EventBus.getDefault().post(new TrainStudyListInfo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which the load callback then sees as null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery, because registration outlives the view.
        EventBus.getDefault().unregister(this);
    }
}
