/*
 * Shows the current user's recruited students as a paged list fetched from the server, with
 * swipe-to-delete, pull-to-refresh, load-more paging and taps that open the add/edit screen. Each
 * fetch goes through getData, whose callback merges the page into the shared students list,
 * advances pageNumber and decides from total whether more pages exist. Refresh and the add event
 * reset pageNumber to 1 so the next success replaces the list instead of appending. Deletion
 * stores the swiped row's index in deletePosition for the server callback to remove. Edits made
 * elsewhere come back as EventBus events, which need the registration from onCreate until
 * onDestroy.
 */
package wksc.com.train.teachers.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.RecruitStudentAdapter;
import wksc.com.train.teachers.event.RecruitAddEvent;
import wksc.com.train.teachers.event.RecruitModifyEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.RecruitStudentInfo;
import wksc.com.train.teachers.modul.RecruitStudentResult;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.swipItemListView.SwipeMenu;
import wksc.com.train.teachers.widget.swipItemListView.SwipeMenuCreator;
import wksc.com.train.teachers.widget.swipItemListView.SwipeMenuItem;
import wksc.com.train.teachers.widget.swipItemListView.SwipeMenuListView;

public class RecruitStudentsActivity extends BaseActivity {

        @Bind(R.id.title_bar)
        TitleHeaderBar titleBar;
        @Bind(R.id.lmv_msg)
        SwipeMenuListView lvStudents;
        @Bind(R.id.empty)
        TextView empty;
        @Bind(R.id.swipe_container)
        SwipeRefreshLayout swipeContainer;
        RecruitStudentAdapter adapter;
        /**
         * Built once per activity instance; the Gson converter turns response bodies into
         * RecruitStudentResult and BaseModel objects, and both service interfaces below resolve
         * their paths against this base URL.
         */
        Retrofit retrofit = new Retrofit.Builder().baseUrl(wksc.com.train.teachers.retrofit.RetrofitClient.getServer() + "/appserver/api/v3/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
        private ArrayList<RecruitStudentInfo> students = new ArrayList<RecruitStudentInfo>();
        /**
         * One-based number of the next page to request: getData sends it, a successful response
         * increments it, and refresh or the add event put it back to 1.
         */
        private int pageNumber = 1;
        /**
         * Server-reported count of all records, compared with students.size() after each page to
         * switch load-more on or off.
         */
        private int total = 0;
        /**
         * Reused across launches of the add/edit screen; each launch overwrites all three keys, so
         * no value from an earlier launch survives.
         */
        private Bundle bd = null;
        /**
         * Row index of the pending deletion, read by deleteStudent's success callback; -1 until a
         * row is first swiped.
         */
        private int deletePosition = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_recruit_students);
                ButterKnife.bind(this);
                // Registered before the first fetch so add and modify events are received for the
                // whole life of the screen.
                EventBus.getDefault().register(this);
                initView();
                getData();
        }

        private void initView() {
                titleBar.setTitle("招生");
                titleBar.setLeftOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                finish();
                        }
                });
                titleBar.setRightImageResource(R.drawable.ic_nav_add);
                titleBar.setRightText("添加");
                titleBar.setRightImageClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Add mode passes no item and position -1, because no existing row
                                // is being edited.
                                skipRecruit(true, null, -1);
                        }
                });
                SwipeMenuCreator creator = new SwipeMenuCreator() {

                        @Override
                        public void create(SwipeMenu menu) {
                                SwipeMenuItem deleteItem = new SwipeMenuItem(
                                        getApplicationContext());
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                                        0x3F, 0x25)));
                                // Width in pixels from 90dp; on a screen with density 2.0 this
                                // gives 180 px.
                                deleteItem.setWidth(dp2px(90));
                                deleteItem.setIcon(R.drawable.ic_delete);
                                menu.addMenuItem(deleteItem);
                        }
                };
                lvStudents.setMenuCreator(creator);
                lvStudents
                        .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                               int index) {
                                        // Index 0 is the only item the creator above adds, the
                                        // delete button.
                                        switch (index) {
                                                case 0://删除
                                                        deleteStudent(students.get(position).id);
                                                        // enqueue in deleteStudent is asynchronous, so this
                                                        // index is stored before the success callback reads
                                                        // it.
                                                        deletePosition = position;
                                                        break;
                                        }
                                        return false;
                                }
                        });
                adapter = new RecruitStudentAdapter(me);
                adapter.setList(students);
                lvStudents.setAdapter(adapter);
                // Enabled before the first response; getData then sets it from the loaded count
                // and total.
                lvStudents.setCanLoadMore(true);
                lvStudents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Edit mode passes the row's position, which the screen returns in
                                // RecruitModifyEvent so the same list entry can be updated.
                                skipRecruit(false, adapter.getList().get(position), position);
                        }
                });
                lvStudents.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        // Pull-to-refresh is only enabled while the list is scrolled to the top
                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // With no child views the top is taken as 0, so refresh stays
                                // possible on an empty list; a negative top means the first row is
                                // partly scrolled off.
                                int topRowVerticalPosition =
                                        (lvStudents == null || lvStudents.getChildCount() == 0) ? 0 : lvStudents.getChildAt(0).getTop();
                                swipeContainer.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
                        }

                });
                swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                                // Resetting to page 1 makes the success callback clear the list
                                // before adding the fresh page.
                                pageNumber = 1;
                                getData();
                        }
                });
                lvStudents.setOnLoadMoreListener(new SwipeMenuListView.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                                // No reset here: pageNumber already points at the page after the
                                // last one loaded.
                                getData();
                        }
                });
        }

        private void skipRecruit(boolean isAdd, RecruitStudentInfo item, int position) {
                if (bd == null) {
                        bd = new Bundle();
                }
                bd.putBoolean("isAdd", isAdd);
                bd.putParcelable("recruit_item", item);
                bd.putInt("position", position);
                startActivity(RecruitAddActivity.class, bd);
        }

        /**
         * Converts dp to pixels for this display's density; the cast truncates any fraction.
         */
        private int dp2px(int dp) {
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                        getResources().getDisplayMetrics());
        }

        /**
         * Requests one page of 20 for the recruiter id saved in preferences under "userid", or an
         * empty string if none is saved. Example with total 45: page 1 gives 20 rows and load-more
         * stays on; page 2 gives 40; page 3 gives 45, which equals total, so load-more is turned
         * off and pageNumber becomes 4.
         */
        public void getData() {
                HashMap<String, String> param = new HashMap<>();
                String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
                param.put("recruiterId", userId);
                param.put("pageNumber", String.valueOf(pageNumber));
                param.put("pageSize", "20");
                RecruitStudentList recruitStudentList = retrofit.create(RecruitStudentList.class);
                Call<RecruitStudentResult> call = recruitStudentList.loadList(param);
                call.enqueue(new ResponseCallBack<RecruitStudentResult>(call, me, true, "") {
                        @Override
                        public void onSuccess(Response<RecruitStudentResult> response) {
                                // Both busy indicators are stopped first, here and in onField,
                                // whichever gesture started the request.
                                if (lvStudents.ismIsLoadingMore()) {
                                        lvStudents.onLoadMoreComplete();
                                }
                                if (swipeContainer.isRefreshing()) {
                                        swipeContainer.setRefreshing(false);
                                }
                                // A null body leaves the list as it was and only shows the empty
                                // view.
                                if (response != null) {
                                        RecruitStudentResult result = response.body();
                                        if (result != null) {
                                                if (pageNumber == 1) {
                                                        students.clear();
                                                }
                                                total = result.data.total;
                                                students.addAll(result.data.elements);
                                                adapter.notifyDataSetChanged();
                                                // If the count ever exceeds total, neither branch
                                                // runs and the load-more flag keeps its previous
                                                // value.
                                                if (students.size() == total) {
                                                        lvStudents.setCanLoadMore(false);
                                                } else if (students.size() < total) {
                                                        lvStudents.setCanLoadMore(true);
                                                }
                                                pageNumber++;
                                                // The empty view is attached only when the server
                                                // returned no rows at all.
                                                if (students.size() == 0) {
                                                        lvStudents.setEmptyView(empty);
                                                }
                                        } else {
                                                lvStudents.setEmptyView(empty);
                                        }
                                }
                        }

                        // The failure path only stops the indicators; students and pageNumber are
                        // unchanged, so the next refresh or load-more asks for the same page
                        // again.
                        @Override
                        public void onField() {
                                if (lvStudents.ismIsLoadingMore()) {
                                        lvStudents.onLoadMoreComplete();
                                }
                                if (swipeContainer.isRefreshing()) {
                                        swipeContainer.setRefreshing(false);
                                }
                        }
                });
        }

        /**
         * The local row is removed only after the server reports success, using the index stored
         * when the row was swiped, not the id.
         */
        public void deleteStudent(String id) {
                DeleteRecruit deleteRecruit = retrofit.create(DeleteRecruit.class);
                Call<BaseModel> call = deleteRecruit.delete(id);
                call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
                        @Override
                        public void success(BaseModel model) {
                                students.remove(deletePosition);
                                adapter.notifyDataSetChanged();
                        }
                });
        }

        @Subscribe
        public void onEvent(RecruitModifyEvent modifyEvent) {
                // The event's position indexes the same students list that was passed to the edit
                // screen; sexId arrives as a string and is parsed with Integer.valueOf.
                RecruitStudentInfo info = students.get(modifyEvent.position);
                info.name = modifyEvent.name;
                info.sexId = Integer.valueOf(modifyEvent.sexId);
                info.leader = modifyEvent.leaderName;
                info.leaderId = modifyEvent.leaderId;
                info.leaderImg = modifyEvent.leaderSrc;
                info.payFee = modifyEvent.payment;
                info.examCard = modifyEvent.examiationNum;
                info.graduationSchool = modifyEvent.graduate;
                info.phone = modifyEvent.phone;
                info.remark = modifyEvent.remark;
                info.score = modifyEvent.score;
                // Fields are updated in place, so only a redraw is needed, not a refetch.
                adapter.notifyDataSetChanged();
        }

        @Subscribe
        public void onEvent(RecruitAddEvent addEvent) {
                // A new record may belong on any page, so the whole list is reloaded from page 1,
                // with the refresh spinner shown until the callback stops it.
                swipeContainer.setRefreshing(true);
                pageNumber = 1;
                getData();
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Unregistering stops events from reaching this finished activity and its views.
                EventBus.getDefault().unregister(this);
        }

        /**
         * Sends the map entries recruiterId, pageNumber and pageSize as query parameters of
         * recruit/list.
         */
        public interface RecruitStudentList {
                @GET("recruit/list")
                Call<RecruitStudentResult> loadList(@QueryMap HashMap<String, String> params);
        }

        /**
         * The record id is substituted into the path instead of being sent in a request body.
         */
        public interface DeleteRecruit {
                @POST("recruit/delete/{id}")
                Call<BaseModel> delete(@Path("id") String id);
        }

}
