/*
 * Builds and caches, on the first getView() call, one vertical view per tree node. The view has
 * the row from the subclass's createNodeView on top and a hidden container below it.
 * AndroidTreeView fills that container with child views and shows or hides it. toggle() is a hook
 * called after each expand or collapse, and getTreeView() returns the tree view that last looked
 * the holder up.
 */
package wksc.com.train.teachers.widget.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 树结点的视图：结点本身的视图（createNodeView）和其下子结点的容器。
 */
public abstract class BaseNodeViewHolder<E> {

    protected Context context;
    protected TreeNode mNode;
    private AndroidTreeView tView;
    private LinearLayout view;
    private LinearLayout nodeItems;

    public BaseNodeViewHolder(Context context) {
        this.context = context;
    }

    public abstract View createNodeView(TreeNode node, E value);

    public void toggle(boolean active) {
    }

    public AndroidTreeView getTreeView() {
        return tView;
    }

    void setTreeView(AndroidTreeView tView) {
        this.tView = tView;
    }

    @SuppressWarnings("unchecked")
    View getView(TreeNode node, int containerStyle) {
        // The view is built only once; later calls return the same view and ignore the node and
        // style passed in.
        if (view == null) {
            mNode = node;
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            // Unchecked cast: the node's value must be an E for the subclass's createNodeView to
            // accept it.
            view.addView(createNodeView(node, (E) node.getValue()));
            nodeItems = new LinearLayout(context, null, 0, containerStyle);
            nodeItems.setOrientation(LinearLayout.VERTICAL);
            // Starts hidden; expandNode makes it visible.
            nodeItems.setVisibility(View.GONE);
            view.addView(nodeItems, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    ViewGroup getNodeItemsView() {
        return nodeItems;
    }
}
