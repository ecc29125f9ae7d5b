/*
 * Holds a value, an ordered child list, a parent link, an expanded flag, an optional tag and the
 * view holder that AndroidTreeView attaches. addChild sets the child's parent and returns this
 * node, so calls can be chained. getPath derives a position string from the parent links, which
 * AndroidTreeView uses to save and restore which nodes are open.
 */
package wksc.com.train.teachers.widget.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * 树结点：值、子结点、展开状态，由 AndroidTreeView 显示。
 */
public class TreeNode {

    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private Object value;
    private boolean expanded;
    private String tag;
    private BaseNodeViewHolder viewHolder;

    public static TreeNode root() {
        // Creates a node with a null value and no parent, so its path is the empty string.
        return new TreeNode(null);
    }

    public TreeNode(Object value) {
        this.value = value;
    }

    public TreeNode addChild(TreeNode child) {
        // Returns the parent, not the child, so root.addChild(a).addChild(b) adds both to root.
        child.parent = this;
        children.add(child);
        return this;
    }

    public List<TreeNode> getChildren() {
        // Returns the live list, so changes to it change the tree.
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public Object getValue() {
        return value;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BaseNodeViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(BaseNodeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    // 结点在树中的位置，如 "0:2:1"，用于保存展开状态
    public String getPath() {
        if (parent == null) {
            return "";
        }
        String parentPath = parent.getPath();
        // The position comes from indexOf, which compares with equals; TreeNode does not override
        // equals, so this is identity. Moving or inserting siblings changes the paths.
        int index = parent.children.indexOf(this);
        // e.g. root's third child has path "2", and that child's second child has "2:1".
        return parentPath.isEmpty() ? String.valueOf(index) : parentPath + ":" + index;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }
}
