/*
 * Shows chosen images in a RecyclerView and, while fewer than maxImageCount are present, appends a
 * blank ImageItem that is drawn as an add button. setImageData rebuilds the list and decides
 * whether that extra entry exists, and holders then map each position to either the add button or
 * an image. Taps pass the image index, or -1 for the add button, to the optional item click
 * listener.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.utils.ListUtils;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectImgViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private int maxImageCount;//最大照片数
    private ArrayList<ImageItem> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;
    /**
     * True when the last list entry is the blank placeholder rather than a real image.
     */
    private boolean isAdded;//是否额外添加了最后一个添加图片item

    class SelectImgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.iv_img)
        ImageView ivImg;

        /**
         * Set on every bind, so a recycled holder reports the position it currently shows.
         */
        private int clickPosition;//点击item 不包含添加按钮

        public SelectImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            view.setOnClickListener(this);
        }

        private void bind(int position){
            // For the add button this fetches the blank placeholder, which is not drawn.
            ImageItem item = list.get(position);
            //现在有照片 有添加按钮两种数据 同时添加按钮应该在最后一个 所以分两种情况判断
            if (isAdded && position == getItemCount() - 1) {
                ivImg.setImageResource(R.drawable.selector_image_add);
                clickPosition = -1;//如果是点击添加按钮
            } else {
                Glide.with(mContext)
                        .load(item.path)
                        .centerCrop()
                        .placeholder(R.drawable.default_image)
                        .thumbnail(0.1f)
                        .into(ivImg);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Reports -1 for the add button, otherwise the image position.
            if (listener != null) listener.onItemClick(clickPosition);
        }
    }

    public ImagePickerAdapter(Context context, int maxImageCount) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.maxImageCount = maxImageCount;
        // Starts with an empty list, which still receives the add button when maxImageCount is
        // above zero.
        setImageData(new ArrayList<ImageItem>());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SelectImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_image, null);
        SelectImgViewHolder viewHolder = new SelectImgViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelectImgViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setImageData(ArrayList<ImageItem> data) {
        list.clear();
        ListUtils.addAllIfNotNull(list, data);
        //判断要不要显示添加按钮并在最后添加条目
        if (getItemCount() < maxImageCount) {
            list.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }
}
