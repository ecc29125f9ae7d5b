/*
 * Shows the shared document library as a folder tree. onCreate sets up an AndroidTreeView and an
 * empty root node, then getShareDocList asks the server for type 3 documents for the account
 * stored under the name preference. When the reply holds at least one document, recycle walks that
 * first document's category lists depth first and turns each Document into a TreeNode under root.
 * Only after that is the tree's view added to the container.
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

public class CloudDiskLib1Activity extends BaseActivity {
    ArrayList<TreeNode> list = new ArrayList<TreeNode>();
    /**
     * Invisible top node. recycle fills in its children once the request succeeds, not in
     * onCreate.
     */
    TreeNode root;
    private IConfig config;
    private AndroidTreeView tView;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.container)
    ViewGroup container;
    Bundle bundle;
    private String userId;
    /**
     * Holds every Document from each successful reply. The tree is built from the first one only.
     */
    private List<Document> documents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_organization);
        ButterKnife.bind(this);
        titleHeaderBar.setTitle("文档库");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        root = TreeNode.root();

        tView = new AndroidTreeView(this);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, true);
        tView.setDefaultViewHolder(FolderItemHolder.class);
        tView.setUseAutoToggle(false);
        // A saved tree state is applied only when a non-empty string was stored under tState. On a
        // fresh start the tree keeps the defaults set above.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                tView.restoreState(state);
            }
        }
        initView();
        getShareDocList();

    }


    private void initView() {
        CustomApplication.getApplication().getPreferenceConfig();
    }

    private void getShareDocList() {
        HashMap<String, String> param = new HashMap<>();
        String userName = CustomApplication.getApplication().getPreferenceConfig().
                getString("name", "");
        // If the name preference is unset, the account is sent as an empty string rather than
        // null.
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
                        // An empty list skips the build, so no tree view is added to the
                        // container. Example: data [A], where A has categories [B, D] and B has
                        // [C], gives root→B→C and root→D; A itself never becomes a node.
                        if (response.body().data.size() > 0) {
                            recycle(response.body().data.get(0).anyShareCategories, root);
                            tView.setRoot(root);
                            container.addView(tView.getView());
                        }
                        documents.addAll(response.body().data);

                    }
                }
            }
        });
    }

    /**
     * Copies depth first: each Document is added as a child of the given node before its own
     * categories are walked, so siblings keep list order. A null list adds nothing. The parameter
     * named TreeNode is only a variable, so new TreeNode(o) still refers to the type.
     */
    public void recycle(List<Document> organizations, TreeNode TreeNode) {
        Intent i = getIntent();
        if (organizations != null) {
            for (Document o : organizations) {
                TreeNode mTreeNode = new TreeNode(o);
                // When the launching intent carries pageType, every node in the tree gets that
                // string as its tag.
                if (i.hasExtra("pageType")) {
                    mTreeNode.setTag(i.getStringExtra("pageType"));
                }
                TreeNode.addChild(mTreeNode);
                if (o.anyShareCategories != null && o.anyShareCategories.size() > 0) {
                    recycle(o.anyShareCategories, mTreeNode);
                }
            }
        }
    }

}
