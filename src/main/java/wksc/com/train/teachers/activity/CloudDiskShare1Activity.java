/*
 * Shows shared documents as a folder tree. onCreate sets up the title bar and an empty tree root,
 * then configures the tree view and restores any saved tree state before requesting the share list
 * for the stored account. When that request succeeds with at least one document, recycle copies
 * the first document's nested anyShareCategories under root. The tree is then attached to the
 * container, and every document returned is kept in documents.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.Document;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.treeview.AndroidTreeView;
import wksc.com.train.teachers.widget.treeview.FolderItemHolder;
import wksc.com.train.teachers.widget.treeview.TreeNode;

public class CloudDiskShare1Activity extends BaseActivity {
    /**
     * Receives every document from a successful response, including those that are not shown in
     * the tree.
     */
    private List<Document> documents = new ArrayList<>();
    ArrayList<TreeNode> list = new ArrayList<>();
    Bundle bundle;
    private IConfig config;
    private String userId;

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.container)
    ViewGroup container;
    private AndroidTreeView tView;
    /**
     * Created in onCreate before the request is sent, so that the success callback can add
     * children to it.
     */
    TreeNode root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_organization);
        ButterKnife.bind(this);
        titleHeaderBar.setTitle("共享文档");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root = TreeNode.root();
        tView = new AndroidTreeView(this);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, true);
        tView.setDefaultViewHolder(FolderItemHolder.class);
        // The tree is fully configured before any node exists or the request is sent.
        tView.setUseAutoToggle(false);

        // State is restored only when a non-empty "tState" string was saved. On first launch
        // savedInstanceState is null and this step is skipped.
        if (savedInstanceState != null) {
            String tState = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(tState)) {
                tView.restoreState(tState);
            }
        }

        initView();
        // The request goes out last because its callback needs root, tView and container to be
        // ready.
        getShareDocList();
    }

    private void initView() {
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
    }


    private void getShareDocList() {
        HashMap<String, String> params = new HashMap<>();
        String name = CustomApplication.getApplication().getPreferenceConfig().getString("name", "");
        params.put("account", name);
        // The fixed type value "4" is sent with every request, alongside the account name from
        // preferences.
        params.put("type", "4");
        Call<BaseListDataModel<Document>> call = RetrofitClient.getApiInterface(me).getShareDocList(params);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Document>>(call, me, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<Document>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().data != null) {
                        // Only the first document's anyShareCategories become the tree, though all
                        // documents are still added to documents. With an empty data list the tree
                        // is never built or attached.
                        if (response.body().data.size() > 0) {
                            recycle(response.body().data.get(0).anyShareCategories, root);
                            tView.setRoot(root);
                            // The tree view is added to container only at this point, after root
                            // holds its children.
                            container.addView(tView.getView());
                        }
                        documents.addAll(response.body().data);
                    }

                }

            }
        });

    }

    /**
     * Copies a category list into the tree depth-first. Each Document becomes a child of treeNode
     * in list order, and its own anyShareCategories are added beneath it before the next sibling.
     * A null list adds nothing. For example, the list [A with children a1 and a2, then B] under
     * root gives root to A to a1 and a2, then root to B.
     */
    public void recycle(List<Document> organizations, TreeNode treeNode) {
        // The intent is read on every call, including each recursive one. When it carries a
        // "pageType" extra, every node gets that string as its tag.
        Intent intent = getIntent();
        if (organizations != null) {
            for (Document organization1 : organizations) {
                TreeNode node1 = new TreeNode(organization1);
                if (intent.hasExtra("pageType")) {
                    node1.setTag(intent.getStringExtra("pageType"));
                }
                treeNode.addChild(node1);
                //递归添加子分类
                if (organization1.anyShareCategories != null && organization1.anyShareCategories.size() > 0) {
                    recycle(organization1.anyShareCategories, node1);
                }
            }
        }
    }


}
