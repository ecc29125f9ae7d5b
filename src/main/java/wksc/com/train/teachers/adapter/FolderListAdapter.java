/*
 * Shows image folders with cover, name and image count, and marks one selected row with a check.
 * lastSelected holds the selected index; setSelectIndex changes it and redraws, and getView shows
 * the check only on that row.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ImageFolder;

public class FolderListAdapter extends BaseListAdapter<ImageFolder> {

    /**
     * Starts at 0, so the first folder is checked until another is chosen.
     */
    private int lastSelected = 0;

    public FolderListAdapter(Activity context) {
        super(context);
    }

    /**
     * Inflates a new row each call and measures it with 0 for both specs, which is UNSPECIFIED, so
     * the result is the row's natural height.
     */
    public int getItemViewHeight() {
        View view = inflater.inflate(R.layout.adapter_folder_list_item, null);
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_folder_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageFolder folder = mList.get(position);
        holder.tvFolderName.setText(folder.name);
        // The count comes from the size of the folder's image list, formatted into the string
        // resource.
        holder.tvImageCount.setText(mContext.getString(R.string.folder_image_count, folder.images.size()));
        Glide.with(mContext).load(folder.cover.path).into(holder.ivCover);
        if (lastSelected == position) {
            holder.ivFolderCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivFolderCheck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setSelectIndex(int i) {
        // Choosing the row that is already selected returns without a redraw.
        if (lastSelected == i) {
            return;
        }
        lastSelected = i;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return lastSelected;
    }


    static class ViewHolder {
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_folder_name)
        TextView tvFolderName;
        @Bind(R.id.tv_image_count)
        TextView tvImageCount;
        @Bind(R.id.iv_folder_check)
        ImageView ivFolderCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
