/*
 * Shows a vertical list of news items fetched once when the screen opens. onCreate binds the
 * views, hands the shared myCources list to the adapter and attaches the adapter to the list.
 * getNews then fills that same list from the network and tells the adapter to redraw.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.NewsAdapter;
import wksc.com.train.teachers.interfaces.ApiInterface;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.MyCource;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class NewsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.rlv_my_course)
    RecyclerView rlv_my_course;
    /**
     * Shared with the adapter through setList, so entries added here show up in the list after
     * notifyDataSetChanged.
     */
    ArrayList<MyCource> myCources = new ArrayList<>();
    NewsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);
        ButterKnife.bind(this);
        titleHeaderBar.setTitle("新闻");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter must be set up before getNews runs, because onSuccess calls
        // notifyDataSetChanged on it.
        adapter = new NewsAdapter(me);
        adapter.setList(myCources);
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_my_course.setLayoutManager(manager);
        rlv_my_course.setAdapter(adapter);
        getNews();
    }

    private void getNews() {
        ApiInterface apiConfig = RetrofitClient.getClientNotice(me);
        Call<BaseListDataModel<MyCource>> call = apiConfig.grabNews();
        call.enqueue(new ResponseCallBack<BaseListDataModel<MyCource>>(call,me, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<MyCource>> response) {
                // A null body, null data or an empty list leaves the screen unchanged. The checks
                // run left to right, so body().data is never read on a null body.
                if (response.body() != null && response.body().data != null && response.body().data.size() > 0){
                    // addAll appends rather than replaces, so a second call to getNews would list
                    // every item twice.
                    myCources.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {
            }
        });
    }
}
