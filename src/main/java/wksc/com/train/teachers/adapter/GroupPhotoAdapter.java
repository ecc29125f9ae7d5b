/*
 * Shows group photos as a grid of thumbnails, each loaded by Glide from the server's thumbnail
 * path for a GroupFileModel. Tapping a thumbnail does one of two things depending on flag: in mode
 * 1 it opens TribeImagePagerActivity with the full-size URLs, and in mode 2 it toggles that item's
 * check state. The check badge shows only after showCheckBox is called, and then only on the
 * current user's uploads unless setIsCancelable(true) was set. selectCount counts checked items
 * and drives the SelectAllListener callbacks. selectAll and deleteData change the model list in
 * place and rebind every row.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.TribeImagePagerActivity;
import wksc.com.train.teachers.modul.GroupFileModel;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.utils.TakePictureUtils;
import wksc.com.train.teachers.yunwang.GroupPhotoActivity;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class GroupPhotoAdapter extends RecyclerView.Adapter<GroupPhotoAdapter.ViewHolder> {

    private Activity mContext;
    private LayoutInflater inflater;
    private ArrayList<GroupFileModel> mImageItems = new ArrayList<>();
    private ImagePicker imagePicker;
    private TakePictureUtils takePictureUtils;
    public boolean isCheck;
    /**
     * Only thumbnail toggles and selectAll change this count; setmImageItems and deleteData leave
     * it as it was.
     */
    public int selectCount = 0;
    private SelectAllListener selectAllListener;
    /**
     * Starts true, so badges stay hidden until showCheckBox is called.
     */
    private boolean hideCheckBox = true;
    public GroupPhotoAdapter.OnRecyclerViewItemClickListener listener;
    /**
     * When false, only items whose uploaduser equals userId get a badge or can be checked.
     */
    private boolean isCanDel = false;
    /**
     * Read once from preferences in the constructor, so later preference changes are not seen.
     */
    private final String userId;

    /**
     * 1:预览
     * 2:选择
     */
    private int flag=1;
    public int getFlag() {
        return flag;
    }
    /**
     * flag is read when a thumbnail is clicked, not when a row is bound, so a new mode applies
     * without rebinding.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Request code for the pager activity, which lets the host Activity tell its result apart.
     */
    private static final int IMAGE_PREVIEW = 101;

    public GroupPhotoAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        imagePicker = ImagePicker.getInstance();
        takePictureUtils = TakePictureUtils.getInstance();
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid","");
    }

    /**
     * Stores the caller's list itself and sends no notification, so the caller must refresh;
     * selectAll and deleteData later change this same list.
     */
    public void setmImageItems(ArrayList<GroupFileModel> imageItems) {
        this.mImageItems = imageItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_group_photo,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Saves the bound position for the root-view click in ViewHolder.
        holder.clickPosition = position;
        if(mImageItems != null && mImageItems.size() > 0) {
            final GroupFileModel item = mImageItems.get(position);
            // The URL is the server base plus the file id; default_image shows while loading and
            // if loading fails.
            Glide.with(mContext).load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + item.getFileid()).centerCrop().crossFade().placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image).thumbnail(0.1f).crossFade().into(holder.ivThumb);
            // Rows are recycled, so every branch sets visibility explicitly; this stops a row
            // showing a badge left over from an earlier item.
            if(hideCheckBox) {
                holder.iv_cb.setVisibility(View.GONE);
            } else {
                if(isCanDel) {
                    holder.iv_cb.setVisibility(View.VISIBLE);
                } else {
                    if (userId.equals(item.getUploaduser())){
                        holder.iv_cb.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_cb.setVisibility(View.GONE);
                    }
                }
            }
            // Sets the icon from the model's flag on each bind, so a recycled row never shows
            // another item's check state.
            if (item != null && item.isCheck()) {
                holder.iv_cb.setImageResource(R.drawable.ic_checked);
            } else {
                holder.iv_cb.setImageResource(R.drawable.ic_choice_normal);
            }
            holder.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the pager list from every item, not just the tapped one, and passes
                    // position as the start index; the delete permission comes from
                    // GroupPhotoActivity's static isCanDel, not this adapter's field.
                    if(flag==1){//预览图片
                        // 形成urls
                        Bundle bd = new Bundle();
                        ArrayList<ImageItem> images = new ArrayList<ImageItem>();
                        for(GroupFileModel f:mImageItems){
                            ImageItem item = new ImageItem();
                            item.name = f.getFilename();
                            item.path = RetrofitClient.getServer() + "/filesystem/file/originaldata/"+f.getFileid();
                            images.add(item);
                        }
                        bd.putParcelableArrayList("img_page_urls", images);
                        bd.putInt("img_position", position);
                        bd.putBoolean("isCanDel", GroupPhotoActivity.isCanDel);
                        Intent intent = new Intent(mContext, TribeImagePagerActivity.class);
                        intent.putExtras(bd);
                        mContext.startActivityForResult(intent, IMAGE_PREVIEW);

                    }else if(flag==2 && (isCanDel || userId.equals(item.getUploaduser()))){//选择图片
                        if(item.isCheck()) {
                            holder.iv_cb.setImageResource(R.drawable.ic_choice_normal);
                            item.setCheck(false);
                            // The check runs before the decrement: with 5 items all checked,
                            // selectCount is 5 and equals the size, so cancelSelectAll fires and
                            // the count then drops to 4.
                            if(selectCount == mImageItems.size()) {
                                if(selectAllListener != null) {
                                    selectAllListener.cancelSelectAll(true);
                                }
                            }
                            --selectCount;
                        } else {
                            holder.iv_cb.setImageResource(R.drawable.ic_checked);
                            item.setCheck(true);
                            // With 5 items and 4 checked, 4 equals 5 - 1, so checking the fifth
                            // fires setSelectAll before the count becomes 5.
                            if(selectCount == mImageItems.size() - 1) {
                                if(selectAllListener != null) {
                                    selectAllListener.setSelectAll(true);
                                }
                            }
                            ++selectCount;
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mImageItems == null ? 0 : mImageItems.size();
    }

    /**
     * selectCount is assigned inside the loop, so on an empty list it is left unchanged; no
     * SelectAllListener callback is made here.
     */
    public void selectAll(boolean b) {
        Iterator<GroupFileModel> iterator = mImageItems.iterator();
        while(iterator.hasNext()) {
            GroupFileModel item = iterator.next();
            item.setCheck(b);
            if(b) {
                selectCount = mImageItems.size();
            } else {
                selectCount = 0;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException from the for-each
     * loop; selectCount is not updated.
     */
    public void deleteData() {
        Iterator<GroupFileModel>  iterator = mImageItems.iterator();
        while(iterator.hasNext()) {
            GroupFileModel item = iterator.next();
            if(item.isCheck()) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the badge visibility rule is applied again.
     */
    public void hideCheckBox() {
        hideCheckBox = true;
        notifyDataSetChanged();
    }

    public void showCheckBox() {
        hideCheckBox = false;
        notifyDataSetChanged();
    }

    /**
     * Sends no notification: bound rows keep their badges until they are rebound, but click
     * handling reads the new value at once.
     */
    public void setIsCancelable(boolean isCanDel) {
        this.isCanDel = isCanDel;
    }

    /**
     * Binds the thumbnail and badge views with ButterKnife and handles clicks on the whole row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int clickPosition;

        @Bind(R.id.item_iv_thumb)
        ImageView ivThumb;
        @Bind(R.id.item_iv_cb)
        ImageView iv_cb;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A click on the row reports the position saved at bind time, or does nothing if no
            // listener is set.
            if(listener != null) {
                listener.onItemClick(clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public void setSelectAllListener(SelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

    /**
     * Both callbacks are always passed true; setSelectAll fires when the last unchecked item is
     * checked, and cancelSelectAll when an item is unchecked while all were checked.
     */
    public interface SelectAllListener {
        void setSelectAll(boolean select);
        void cancelSelectAll(boolean cancel);
    }

    /**
     * 设置adapter的listener
     * @param onRecyclerViewItemClickListener
     */
    public void setOnRecyclerViewItemClickListener(GroupPhotoAdapter.OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        listener = onRecyclerViewItemClickListener;
    }
}
