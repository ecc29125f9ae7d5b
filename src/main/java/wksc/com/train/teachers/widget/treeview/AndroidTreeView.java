/*
 * Renders a TreeNode hierarchy as nested vertical LinearLayouts inside a ScrollView, skipping the
 * root and showing its children at the top level. Each node gets a BaseNodeViewHolder, either the
 * node's own or one made by reflection from the default class. The holder's view holds the node's
 * row plus a container for its children. Expanding fills that container with fresh child views and
 * shows it; collapsing only hides it. Open nodes can be saved and restored as a ';'-joined string
 * of paths, and restoreState must run before getView() builds the views.
 */
package wksc.com.train.teachers.widget.treeview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 树形列表：每个结点由默认的 BaseNodeViewHolder 显示，点箭头展开或收起其子结点。
 */
public class AndroidTreeView {

    private Context context;
    private TreeNode root;
    private boolean useDefaultAnimation;
    private int containerStyle;
    private boolean applyForRoot;
    private Class<? extends BaseNodeViewHolder> defaultViewHolderClass;
    /**
     * When true, a tap on a node's view toggles that node.
     */
    private boolean useAutoToggle = true;
    /**
     * Holds the paths from restoreState; addNode expands any node whose path is listed here.
     */
    private Set<String> openPaths = new HashSet<>();

    public AndroidTreeView(Context context) {
        this.context = context;
    }

    public void setRoot(TreeNode root) {
        this.root = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.useDefaultAnimation = defaultAnimation;
    }

    public void setDefaultContainerStyle(int style, boolean applyForRoot) {
        this.containerStyle = style;
        this.applyForRoot = applyForRoot;
    }

    public void setDefaultViewHolder(Class<? extends BaseNodeViewHolder> viewHolder) {
        this.defaultViewHolderClass = viewHolder;
    }

    public void setUseAutoToggle(boolean useAutoToggle) {
        this.useAutoToggle = useAutoToggle;
    }

    public View getView() {
        // The four-argument LinearLayout constructor takes the style as a default style resource,
        // where 0 means none.
        LinearLayout rootView = new LinearLayout(context, null, 0, applyForRoot ? containerStyle : 0);
        rootView.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rootView);
        // A null root yields an empty scroll view.
        if (root != null) {
            for (TreeNode child : root.getChildren()) {
                addNode(rootView, child);
            }
        }
        return scrollView;
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    public void expandNode(TreeNode node) {
        BaseNodeViewHolder holder = getViewHolder(node);
        // Children are rebuilt on each expand, so changes to a node's children show up the next
        // time it opens.
        ViewGroup items = holder.getNodeItemsView();
        items.removeAllViews();
        node.setExpanded(true);
        for (TreeNode child : node.getChildren()) {
            addNode(items, child);
        }
        items.setVisibility(View.VISIBLE);
        holder.toggle(true);
    }

    public void collapseNode(TreeNode node) {
        BaseNodeViewHolder holder = getViewHolder(node);
        // Child views stay in the container while it is hidden; the next expand clears and
        // rebuilds them.
        node.setExpanded(false);
        holder.getNodeItemsView().setVisibility(View.GONE);
        holder.toggle(false);
    }

    // 已展开结点的位置，以 ";" 分隔
    public String getSaveState() {
        StringBuilder state = new StringBuilder();
        if (root != null) {
            collectOpen(root, state);
        }
        return state.toString();
    }

    public void restoreState(String state) {
        // Replaces any earlier set instead of merging with it; the paths are only matched when
        // addNode next runs.
        openPaths = new HashSet<>(Arrays.asList(state.split(";")));
    }

    /**
     * Walks depth first and descends only into expanded nodes, so an open node under a closed
     * parent is not saved. E.g. an open first child with its open third child gives "0;0:2".
     */
    private void collectOpen(TreeNode node, StringBuilder state) {
        for (TreeNode child : node.getChildren()) {
            if (child.isExpanded()) {
                if (state.length() > 0) {
                    state.append(";");
                }
                state.append(child.getPath());
                collectOpen(child, state);
            }
        }
    }

    private void addNode(ViewGroup container, final TreeNode node) {
        final BaseNodeViewHolder holder = getViewHolder(node);
        // The holder reuses one view, so a node shown before is moved from its old parent rather
        // than rebuilt.
        View nodeView = holder.getView(node, containerStyle);
        if (nodeView.getParent() != null) {
            ((ViewGroup) nodeView.getParent()).removeView(nodeView);
        }
        container.addView(nodeView);
        if (useDefaultAnimation) {
            // LayoutTransition animates child views appearing and disappearing in the items
            // container.
            holder.getNodeItemsView().setLayoutTransition(new LayoutTransition());
        }
        if (useAutoToggle) {
            // The listener is set on the node's whole view, which also contains its children's
            // container.
            nodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleNode(node);
                }
            });
        }
        // Recursive: expandNode calls addNode for each child, so already-expanded or restored
        // descendants open too.
        if (node.isExpanded() || openPaths.contains(node.getPath())) {
            expandNode(node);
        }
    }

    private BaseNodeViewHolder getViewHolder(TreeNode node) {
        BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            try {
                // Requires a public constructor that takes only a Context; a missing default class
                // or constructor is rethrown as a RuntimeException.
                Constructor<? extends BaseNodeViewHolder> constructor = defaultViewHolderClass.getConstructor(Context.class);
                holder = constructor.newInstance(context);
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate class " + defaultViewHolderClass, e);
            }
            // Stored on the node, so later lookups and expands reuse the same holder and its view.
            node.setViewHolder(holder);
        }
        // Rebound on every lookup, so the holder points to the tree view that last used it.
        holder.setTreeView(this);
        return holder;
    }
}
