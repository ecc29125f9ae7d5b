/*
 * Shows the document library shared with the signed-in account as a drill-down list.
 * getShareDocList loads the tree once, and the first returned node's categories become the root
 * level. Tapping a category with children swaps the visible list and pushes it on dataStack; back
 * pops that stack and closes the screen at the root. A category without children opens
 * CloudDiskActivity, and a file goes through a permission query whose success starts a download
 * shown in downloadProgeress. currentDocuments holds the level handed to the adapter, so group
 * positions index into it.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CloudDiskShareAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.Document;
import wksc.com.train.teachers.modul.FileAuth;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.CloudDiskPopupWindow;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CloudDiskLibActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.expandable)
    ExpandableListView expandableListView;
    CloudDiskShareAdapter cloudDiskAdapter;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.search)
    View search;
    @Bind(R.id.batch)
    LinearLayout batch;

    private String userName;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.downloadProgeress)
    ProgressBar downloadProgeress;
    private CloudDiskPopupWindow popWindow;

    /**
     * Starts empty; on load the root level is added into this same list instance, which becomes
     * the bottom of dataStack.
     */
    private ArrayList<Document> currentDocuments = new ArrayList<>();
    /**
     * Visited levels with the root at the bottom and the shown level on top; created in initView,
     * which must run before any load result or back press.
     */
    private Stack<ArrayList<Document>> dataStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cloud_dist);
        ButterKnife.bind(this);
        // Defaults to an empty string; sent as the account in both requests and passed to the
        // adapter.
        userName = CustomApplication.getApplication().getPreferenceConfig().
                getString("name", "");
        titleHeaderBar.setTitle("文档库");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        search.setVisibility(View.GONE);
        initView();
        getShareDocList();
    }


    private void initView() {
        dataStack = new Stack<>();

        cloudDiskAdapter = new CloudDiskShareAdapter(me, userName);
        expandableListView.setAdapter(cloudDiskAdapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                Document document = currentDocuments.get(i);
                // A negative size marks a category entry; any other size is a file and goes to the
                // permission query.
                if (document.size < 0) {
                    // Null categories do nothing; an empty list opens CloudDiskActivity with the
                    // document and type 3 instead of drilling down.
                    if (document.anyShareCategories != null) {
                        if (document.anyShareCategories.size() > 0) {
                            currentDocuments = (ArrayList<Document>) document.anyShareCategories;
                            dataStack.push(currentDocuments);
                            cloudDiskAdapter.setList(currentDocuments);
                            cloudDiskAdapter.notifyDataSetChanged();
                        } else {
                            Intent newIntent = new Intent(me, CloudDiskActivity.class);
                            newIntent.putExtra("item", document);
                            newIntent.putExtra("type", 3);
                            me.startActivity(newIntent);
                        }
                    }
                } else {
                    getFileAuth(document);
                }

                // Returning true consumes the click, so groups never expand; navigation happens
                // only by swapping the adapter's list.
                return true;
            }
        });
    }

    /**
     * 获取共享给我的文件列表
     */
    private void getShareDocList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("type", "3");
        Call<BaseListDataModel<Document>> call = RetrofitClient.getApiInterface(me).getShareDocList(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Document>>(call, me, true, "") {
            @Override
            public void onField() {
            }

            @Override
            public void onSuccess(Response<BaseListDataModel<Document>> response) {
                if (response != null && response.body() != null) {
                    if (response.body() != null && response.body().data != null) {
                        if (response.body().data.size() > 0) {
                            // The whole response is walked by recycle before the root level is
                            // shown.
                            recycle(response.body().data);
                            // Only the first returned node is used. If its categories are null,
                            // nothing is pushed and dataStack stays empty, so the next back
                            // finishes the activity.
                            if (response.body().data.get(0).anyShareCategories != null) {
                                currentDocuments.addAll(response.body().data.get(0).anyShareCategories);
                                dataStack.push(currentDocuments);
                                cloudDiskAdapter.setList(currentDocuments);
                                cloudDiskAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private void getFileAuth(final Document document) {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("docid", document.docid);
        Call<BaseModel<FileAuth>> call = RetrofitClient.getApiInterface(me).fileAuth(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel<FileAuth>>(call, me, true, "正在查询是否有权限下载") {
            @Override
            public void onField() {
            }

            @Override
            public void onSuccess(Response<BaseModel<FileAuth>> response) {
                if (!response.body().status) {
                    ToastMessage(response.body().message);
                } else if (response.body() != null && response.body().data != null) {
                    downloadProgeress.setVisibility(View.VISIBLE);
                    // Each permitted file starts a new CloudDiskPresenterImpl task that receives
                    // the progress bar made visible above.
                    new CloudDiskPresenterImpl(me, document, userName,
                            downloadProgeress).startTask();
                }
            }
        });
    }

    /**
     * Walks the tree depth-first and appends one empty string to every document's list, creating
     * the list when null; e.g. a root with two children ends with three lists, each one entry
     * longer. Running it twice on the same tree appends twice.
     */
    public void recycle(List<Document> organizations) {
        if (organizations != null) {
            for (Document o : organizations) {
                if (o.list == null) {
                    o.list = new ArrayList<>();
                }
                o.list.add("");
                if (o.anyShareCategories != null && o.anyShareCategories.size() > 0) {
                    recycle(o.anyShareCategories);
                }


            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Example: after opening A then B the stack is [root, A, B]; back shows A, again shows root,
     * and a third back finishes. With one or zero entries it finishes at once.
     */
    private void back() {
        if (dataStack.size() > 1) {
            dataStack.pop();
            currentDocuments = dataStack.peek();
            cloudDiskAdapter.setList(currentDocuments);
            cloudDiskAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }


}
