/*
 * Builds the row view for one organization in a tree: its name label and an arrow icon that shows
 * only when the organization has children. Tapping the arrow asks the owning tree view to expand
 * or collapse the node, then redraws the arrow for the new state. Tapping the name opens the
 * teacher mail screen for that organization. toggle uses the arrow set by createNodeView, so it
 * needs a created view first.
 */
package wksc.com.train.teachers.widget.treeview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.MailTeacherActivity;
import wksc.com.train.teachers.modul.Organization;

/**
 * A tree item with an icon. Displays an arrow Icon to expand or collapse a
 * node.
 */
public class IconTreeItemHolder extends BaseNodeViewHolder<Organization> {

    private PrintView arrow_icon;
    private TextView tvValue;
    /**
     * Context kept for starting the activity when the name is tapped.
     */
    private Context me;

    public IconTreeItemHolder(Context context) {
        super(context);
        me=context;
    }

    @Override
    public View createNodeView(final TreeNode node, final Organization value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.name);
        arrow_icon = (PrintView) view.findViewById(R.id.arrow_icon);
        tvValue.setText(value.getOrgName());
        // A null or empty child list hides the arrow with GONE, so it takes no room in the row.
        if (value.getChildren() != null && value.getChildren().size() > 0) {
            arrow_icon.setVisibility(View.VISIBLE);

        } else {
           arrow_icon.setVisibility(View.GONE);
        }
        arrow_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // toggleNode runs first so that isExpanded already reports the new state
                    // passed to toggle.
                    getTreeView().toggleNode(node);
                toggle(node.isExpanded());
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Organization item=value;
                Bundle bundle=new Bundle();
                bundle.putString("id",item.getId());
                // The node's tag is passed along as the page type.
                bundle.putString("pageType",node.getTag());
                Intent intent=new Intent(me,MailTeacherActivity.class);
                intent.putExtras(bundle);
                me.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // A down arrow marks an expanded node and a right arrow a collapsed one.
        arrow_icon.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }
}
