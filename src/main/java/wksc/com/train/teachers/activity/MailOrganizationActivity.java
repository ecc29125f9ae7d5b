/*
 * Shows the current user's organizations as an expandable tree and opens a teacher list when a
 * node is chosen. onCreate binds the views, and initView sets up the title bar and an
 * AndroidTreeView. getOrganizationList then requests the organization list for the user id in the
 * app preferences. On success, recycle copies the nested organizations into TreeNodes under root,
 * and the tree view is added to container. The tree state is saved under "tState" so a recreated
 * activity can restore it.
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

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.Organization;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.treeview.AndroidTreeView;
import wksc.com.train.teachers.widget.treeview.IconTreeItemHolder;
import wksc.com.train.teachers.widget.treeview.TreeNode;

public class MailOrganizationActivity extends BaseActivity {

    Bundle bundle;
    private String userId;
    private IConfig config;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.empty)
    TextView empty;
    ArrayList<TreeNode> list = new ArrayList<>();
    @Bind(R.id.container)
    ViewGroup container;

    TreeNode root;
    private AndroidTreeView tView;

    // 树结点点击监听
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        // The value of each node is the Organization that recycle wrapped, so the cast holds for
        // nodes built there. The organization id is passed to MailTeacherActivity under the key
        // "id".
        @Override
        public void onClick(TreeNode node, Object value) {
            Organization item = (Organization) value;
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            Intent intent = new Intent(me, MailTeacherActivity.class);
            intent.putExtras(bundle);
            me.startActivity(intent);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_organization);
        ButterKnife.bind(this);

        bundle = getIntent().getExtras();
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        titleHeaderBar.setTitle("学校");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The root node gets no view of its own; organizations are attached beneath it once the
        // request succeeds.
        root = TreeNode.root();
        tView = new AndroidTreeView(this);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, true);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);
        tView.setUseAutoToggle(false);
        // Only a recreated activity has saved state, and an absent or empty "tState" string is
        // ignored.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                tView.restoreState(state);
            }
        }
        getOrganizationList();
    }

    private void getOrganizationList() {
        HashMap<String, String> params = new HashMap<>();
        // The user id falls back to an empty string when no "userid" preference is stored, and
        // that value is still sent.
        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        params.put("userId", userId);
        Call<BaseListDataModel<Organization>> call = RetrofitClient.getApiInterface(me).getOrganization(params);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Organization>>(call, me,
                true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<Organization>> response) {
                // If the response, its body or its data list is null, nothing is added and the
                // container shows no tree.
                if (response != null && response.body() != null && response.body().data != null) {
                    // The whole tree must be built before setRoot and before its view is added to
                    // the container.
                    recycle(response.body().data, root);
                    tView.setRoot(root);
                    container.addView(tView.getView());
                }
            }
        });
    }


    //递归
    public void recycle(ArrayList<Organization> organizations, TreeNode treeNode) {
        // Walks the organization list depth-first, creating one child node per organization under
        // treeNode. For example, organization A with children B and C gives root→A, A→B and A→C. A
        // null list adds nothing.
        Intent intent = getIntent();
        if (organizations != null) {
            for (Organization organization : organizations) {
                TreeNode node = new TreeNode(organization);
                // When the launching intent carries "pageType", that string becomes the tag of
                // every node at every depth.
                if (intent.hasExtra("pageType")) {
                    node.setTag(intent.getStringExtra("pageType"));
                }
                treeNode.addChild(node);
                // The method recurses only for a non-null, non-empty children list, so leaf
                // organizations end the descent.
                if (organization.getChildren() != null && organization.getChildren().size() > 0) {
                    recycle(organization.getChildren(), node);
                }
            }
        }
    }

    // 保存状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tView is created in initView during onCreate, so it exists by the time state is saved.
        outState.putString("tState", tView.getSaveState());
    }
}
