/*
 * Implements a search screen for network activities that queries the server by title as the user
 * types and lists the results in a paged RecyclerView. Three text sources (the SearchView, the
 * ClearEditText's keyboard action and its text watcher) write the shared mSearchText and call
 * doSearch(true), which restarts at page 1. Scrolling to the end calls doSearch(false) for the
 * next page while the adapter still allows loading more. setParam turns mSearchText, userId and
 * startPage into request parameters. Tapping a result opens a screen chosen by the item's
 * organizationType.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.NetActionAdapter;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CooperatevieModel;
import wksc.com.train.teachers.modul.NetActionItemInfo;
import wksc.com.train.teachers.modul.NetActionListInfo;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;

public class NetActionSearchActivity extends BaseActivity {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.search_netAction)
    SearchView searchNetAction;
    @Bind(R.id.rlv_action)
    RecyclerView rlvAction;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.clear_edit_text)
    ClearEditText clearEditText;
    /**
     * Last query sent; comparing against it stops the SearchView and the editor action from
     * repeating an identical search.
     */
    private String mSearchText = "";
    NetActionAdapter adapter;
    private String userId;
    /**
     * Backing list for the item-click handler and showNoData; a fresh search replaces it with the
     * server's list.
     */
    ArrayList<NetActionItemInfo> list = new ArrayList<>();
    /**
     * Shared extras Bundle, created on the first item click by invalidateBundle and reused for
     * every later navigation.
     */
    private Bundle bd;
    /**
     * One-based page index sent as "start"; doSearch resets it to 1 on a new query and increments
     * it for each extra page.
     */
    int startPage = 1;
    /**
     * Page size sent to the server and also the threshold for deciding whether another page may
     * exist.
     */
    int length = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_action_search);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        SearchView view = searchNetAction;
        EditText searchEditText = (EditText) view.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.text_black));
        searchEditText.setHintTextColor(getResources().getColor(R.color.text_gray));
        headerTitle.setTitle(getResources().getString(R.string.search_research));
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty userId is sent if no "userid" preference is stored.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        LinearLayoutManager rvManager = new LinearLayoutManager(me);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        rvManager.setOrientation(1);
        rlvAction.setLayoutManager(rvManager);
        rlvAction.addItemDecoration(new DividerItemDecoration(me,
                1));
        adapter = new NetActionAdapter(this);
        rlvAction.setAdapter(adapter);
        adapter.setList(list);
        adapter.setShowNotify(false);
        adapter.setCanLoadMore(true);
        // The same inner text view is looked up again here, so the hint colour set here replaces
        // the one set a few lines above.
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) searchNetAction
                .findViewById(R.id.search_src_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        textView.setHintTextColor(ContextCompat.getColor(this, R.color.text_black));
        searchNetAction.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling; searching is
                // driven by text changes instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Compares trimmed text, so adding or removing only spaces does not trigger a
                // request.
                if (!mSearchText.equals(newText.trim())) {
                    mSearchText = newText.trim();
                    doSearch(true);
                }
                // Focus is dropped after every change, whether or not a search was started.
                searchNetAction.clearFocus();
                return true;
            }
        });
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the search, send and done IME actions and a hardware Enter key press;
                // key-up events and other actions are not handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
                                .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    handled = true;
                    String tempKey = String.valueOf(v.getText()).trim();
                    // Blank input or the same text as the last query is consumed without a
                    // request.
                    if (tempKey.length() > 0 && !mSearchText.equals(tempKey)) {
                        mSearchText = tempKey;
                        doSearch(true);
                    }
                }

                return handled;
            }
        });
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text starts a fresh search, even if it matches the last query;
                // clearing the field sends nothing and keeps the old results.
                if (s.toString().trim().length() > 0) {
                    mSearchText = s.toString().trim();
                    doSearch(true);
                }
            }
        });
        rlvAction.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvAction) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The position comes from the adapter, while the item is read from the activity's
                // list field.
                int position = vh.getAdapterPosition();
                if (list != null && list.size() > 0) {
                    //跳转进入某一个活动
                    String organization = list.get(position).organizationType;
                    if (!StringUtils.isEmpty(organization)) {
                        // Mapping: "4" opens MyCourseActivity and "0" NetActionLectureActivity
                        // with the item id; "1" opens CooperativeLessonActivity with a parcelable
                        // model; "2" and "3" open ClassEvaluationActivity. Any other value does
                        // nothing.
                        if (organization.equals("4")) {
                            //跳转到MyCourseActivity
                            invalidateBundle();
                            bd.putString("actionId", list.get(position).id);
                            bd.putString("actionName", list.get(position).activityName);
                            startActivity(MyCourseActivity.class, bd);
                        } else if (organization.equals("0")) {
                            //跳转到NetActionLectureActivity
                            invalidateBundle();
                            bd.putString("actionId", list.get(position).id);
                            startActivity(NetActionLectureActivity.class, bd);
                        } else if (organization.equals("1")) {
                            //跳转到CooperativeLessonActivity
                            invalidateBundle();
                            NetActionItemInfo info = list.get(position);
                            CooperatevieModel model = new CooperatevieModel();
                            model.setStatus(info.strStatus);
                            model.setTitle(info.activityName);
                            // The cooperative lesson screen gets the item's businessId, not its
                            // id.
                            model.setId(info.businessId);
                            bd.putParcelable("researchItem", model);
                            startActivity(CooperativeLessonActivity.class, bd);
                        } else if (organization.equals("2")
                                || organization.equals("3")) {
                            //跳转到ClassEvaluationActivity
                            invalidateBundle();
                            bd.putString("actionId", list.get(position).id);
                            bd.putString("actionName", list.get(position).activityName);
                            startActivity(ClassEvaluationActivity.class, bd);
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates the Bundle only once; later calls keep the same instance, so keys written by an
     * earlier click remain next to newly written ones.
     */
    private void invalidateBundle() {
        if (bd == null) {
            bd = new Bundle();
        }
    }

    private void initListener() {
        // 上拉加载数据
        rlvAction.addOnScrollListener(new RecyclerOnScrollListener()
        {
            @Override
            public void onLoadMore() {
                // The adapter's flag is set from the size of the last page in onSuccess, so
                // loading stops once a short page comes back.
                if(adapter.isCanLoadMore()){
                    doSearch( false);
                }
            }
        });
    }

    /**
     * keyChange true means a new query starting at page 1; false asks for the next page. Example:
     * after pages 1 and 2 loaded, doSearch(false) sends start=3, and a text change sends start=1
     * again.
     */
    private void doSearch(boolean keyChange) {
        startPage = keyChange ? 1 : startPage + 1;
        Call<BaseModel<NetActionListInfo>> actionList = RetrofitClient.getApiInterface(this).getNetActionList(setParam());
        // The call is registered with RequestManager before enqueueing so it can be tracked while
        // in flight.
        RequestManager.addCall(actionList);
        // keyChange is handed to the callback, and onSuccess picks append or replace from the
        // callback's getFlag.
        actionList.enqueue(new BaseCallback<BaseModel<NetActionListInfo>>(this,actionList,this,false,"",keyChange)
        {
            @Override
            protected void onSuccess( NetActionListInfo data) {
                if (data != null) {
                    // cooperationCoursesList takes precedence; data.list is used only when the
                    // former is null, and if both are null the screen is left unchanged.
                    if(data.cooperationCoursesList != null){
                        if (getFlag == GET_LIST_ONLOADMORE) {
                            // With length 10, a page of 10 items keeps loading enabled, while a
                            // page of 7 disables it.
                            adapter.setCanLoadMore(data.cooperationCoursesList.size() >= length);
                            List<NetActionItemInfo> loadList = adapter.getData();
                            // Load-more appends the new page to the adapter's current data and
                            // sets the combined list back.
                            loadList.addAll(data.cooperationCoursesList);
                            adapter.setList(loadList);
                        } else {
                            adapter.setCanLoadMore(data.cooperationCoursesList.size() >= length);
                            // A fresh search replaces the list field, so item clicks and the empty
                            // view follow the new results.
                            list = data.cooperationCoursesList;
                            adapter.setList(list);
                        }
                        // The empty view is refreshed only after a non-null list arrives.
                        showNoData();
                    } else if(data.list != null) {
                        if (getFlag == GET_LIST_ONLOADMORE) {
                            adapter.setCanLoadMore(data.list.size() >= length);
                            List<NetActionItemInfo> loadList = adapter.getData();
                            loadList.addAll(data.list);
                            adapter.setList(loadList);
                        } else {
                            adapter.setCanLoadMore(data.list.size() >= length);
                            list = data.list;
                            adapter.setList(list);
                        }
                        showNoData();
                    }
                }
            }
        });
    }

    /**
     * Filters other than the title are sent as empty strings; keys, including "subhect", are
     * passed as written.
     */
    private HashMap<String, String> setParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("semester", "");
        param.put("organisation", "");
        param.put("activityState", "");
        param.put("activityType", "");
        param.put("grade", "");
        param.put("subhect", "");
        // The title filter is the last query text, which may be empty on a load-more before any
        // typing.
        param.put("title", mSearchText);
        param.put("start", String.valueOf(startPage));
        param.put("length", String.valueOf(length));
        return param;
    }

    /**
     * Shows the empty view when the list field has no items and hides it otherwise; it reads the
     * field, not the adapter's data.
     */
    final void showNoData(){
        if(list.size() == 0){
            empty.setVisibility(View.VISIBLE);
        }else{
            empty.setVisibility(View.GONE);
        }
    }
}
