/*
 * Feeds a RecyclerView grid of image items, optionally led by a camera tile at position 0, and
 * turns taps into camera capture, selection, preview, cropping or a returned result. Settings are
 * copied from the shared ImagePicker instance when the adapter is built, while the selected set
 * itself lives in that picker, so checkbox taps add or remove items there and report the new count
 * to an optional listener. Because the camera tile shifts every image by one slot, positions are
 * translated by minus one wherever the camera is shown. Callers fill the grid through refreshData,
 * which replaces the list and redraws every row.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.utils.ExternalOverFroyoUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.ImagePreViewActivity;
import wksc.com.train.teachers.activity.MyUCropActivity;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.utils.TakePictureUtils;
import wksc.com.train.teachers.widget.imgcrop.MyUCrop;

public class ImageGrideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Held as an Activity rather than a Context because taps start activities for a result, set a
     * result and go back.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor, it decides the item count, the view types and the position
     * offset used when binding.
     */
    private boolean hasCamera;
    private boolean isMultiMode = true;

    private TakePictureUtils takePictureUtils;

    private static final int ITEM_TYPE_CAMERA = 0;  //相机条目
    private static final int ITEM_TYPE_NORMAL = 1;  //普通图片条目

    private ImagePicker imagePicker;

    private int mScreenWidth;
    /**
     * Images to show, not counting the camera tile; refreshData replaces its contents.
     */
    private ArrayList<ImageItem> mImageItems = new ArrayList<>();

    public ImageGrideAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);

        // The camera and multi-select flags are copied here, so later changes to the picker do not
        // reach hasCamera or isMultiMode.
        imagePicker = ImagePicker.getInstance();
        hasCamera = imagePicker.isShowCamera();
        isMultiMode = imagePicker.isMultiMode();

        takePictureUtils = TakePictureUtils.getInstance();
    }

    /**
     * Picks the layout by view type; getItemViewType only yields the two handled types, so the
     * null default is not reached.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case ITEM_TYPE_CAMERA:
                View view = inflater.inflate(R.layout.adapter_camera_item, null);
                holder = new ImageCameraHolder(view);
                break;
            case ITEM_TYPE_NORMAL:
                View itemView = inflater.inflate(R.layout.adapter_image_list_item, null);
                holder = new ImageGrideHolder(itemView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageItem item = null;
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_CAMERA:
                ImageCameraHolder cameraHolder = (ImageCameraHolder) holder;
                // The limit is checked at click time, so with 9 of 9 selected a toast names the
                // limit instead of opening the camera.
                cameraHolder.camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imagePicker.getSelectLimit() <= imagePicker.getSelectImageCount()) {
                            ToastUtil.showShortMessage(mContext, mContext.getString(R.string.select_limit, imagePicker.getSelectLimit()));
                        } else {
                            takePictureUtils.getPhotoByCamera(mContext);
                        }
                    }
                });
                break;
            case ITEM_TYPE_NORMAL:
                final ImageGrideHolder grideHolder = (ImageGrideHolder) holder;
                // With the camera tile, grid position p shows image p-1, so position 3 shows
                // mImageItems[2]; position 0 is typed as the camera and does not reach this
                // branch.
                if (hasCamera) {
                    if (position == 0) {
                        // 暂时什么都不显示
                    } else {
                        item = mImageItems.get(position - 1);
                    }
                } else {
                    item = mImageItems.get(position);
                }
                // A final copy is needed so the anonymous click listeners below can capture the
                // item.
                final ImageItem finalItem = item;
                if (item != null) {
                    Glide.with(mContext)
                            .load(item.path)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .crossFade()
                            .error(R.drawable.default_image)
                            .thumbnail(0.1f)
                            .crossFade()
                            .into(grideHolder.ivThumb);
                    //根据是否已选中设置勾选状态
                    if (imagePicker.isSelect(item)) {
                        grideHolder.cbCheck.setChecked(true);
                    } else {
                        grideHolder.cbCheck.setChecked(false);
                    }
                    // When onClick runs the checkbox has already toggled, so isChecked gives the
                    // new state: unchecked means deselect, checked means try to select.
                    grideHolder.cbCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!grideHolder.cbCheck.isChecked()) {
                                grideHolder.mask.setVisibility(View.GONE);

                                // The item is removed only if the picker holds it, then the new
                                // count is reported.
                                if (imagePicker.isSelect(finalItem)) {
                                    imagePicker.removeImageItem(finalItem);
                                }
                                if (null != updateBtnNum) {
                                    updateBtnNum.updateBtnNum(imagePicker.getSelectImageCount());
                                }

                            } else {
                                // At the limit, for example 9 selected with a limit of 9, the
                                // toggle is undone and a toast shows the limit; nothing is added
                                // and no count is reported.
                                if (imagePicker.getSelectLimit() <= imagePicker.getSelectImageCount()) {
                                    ToastUtil.showShortMessage(mContext, mContext.getString(R.string.select_limit, imagePicker.getSelectLimit()));
                                    grideHolder.cbCheck.setChecked(false);
                                } else {
                                    grideHolder.mask.setVisibility(View.VISIBLE);
                                    // This check keeps the item from being added twice to the
                                    // picker's selection.
                                    if (!imagePicker.isSelect(finalItem)) {
                                        imagePicker.addImageItem(finalItem);
                                    }

                                    if (null != updateBtnNum) {
                                        updateBtnNum.updateBtnNum(imagePicker.getSelectImageCount());
                                    }
                                }
                            }
                        }
                    });
                }
                //是否显示选择指示器
                if (isMultiMode) {
                    // The checkbox shows only in multi mode; in single mode a tap on the thumbnail
                    // selects the image and finishes.
                    grideHolder.cbCheck.setVisibility(View.VISIBLE);
                } else {
                    grideHolder.cbCheck.setVisibility(View.GONE);
                }

                //点击放大查看
                grideHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
                    // Taps read the crop, camera and multi-mode flags from the picker at click
                    // time instead of from the copies taken in the constructor.
                    @Override
                    public void onClick(View v) {
                        //点击条目 如果要裁剪
                        if(imagePicker.isCrop()){
                            // The same minus-one shift applies here: with the camera tile,
                            // position 5 crops mImageItems[4].
                            if(imagePicker.isShowCamera()){
                                doCrop(mImageItems.get(position - 1).path);
                            }else {
                                doCrop(mImageItems.get(position).path);
                            }
                        } else {
                            if (imagePicker.isMultiMode()) {
                                Intent intent = new Intent(mContext, ImagePreViewActivity.class);
                                Bundle bd = new Bundle();

                                //如果有第一条是否相机  下标是不一样的
                                if(imagePicker.isShowCamera()){
                                    // The preview gets an index into mImageItems without the
                                    // camera offset, the whole list, and false for
                                    // isSelectedPreview.
                                    bd.putInt("selectPosition", position - 1);
                                }else{
                                    bd.putInt("selectPosition", position);
                                }

                                bd.putBoolean("isSelectedPreview", false);
                                bd.putParcelableArrayList("imageItemList", mImageItems);
                                intent.putExtras(bd);
                                // Request code 4 is what the hosting activity sees in its activity
                                // result for this preview.
                                mContext.startActivityForResult(intent, 4);
                            } else {
                                // In single mode the tapped item is added, the picker's selection
                                // is returned with result code 5, and the activity closes through
                                // onBackPressed.
                                imagePicker.addImageItem(finalItem);

                                Intent intent = new Intent();
                                intent.putParcelableArrayListExtra("imageItemList", imagePicker.getSelectedImages());
                                mContext.setResult(5, intent);
                                mContext.onBackPressed();
                            }
                        }

                    }
                });
                break;
        }
    }

    /**
     * 图片裁剪
     */
    public void doCrop(String path){
        // The output is named after the source file: for /sdcard/DCIM/a.jpg, str is a.jpg, and
        // that name is passed to getDiskCacheDir for the destination; a path without a slash keeps
        // the whole string.
        String str = path.substring(path.lastIndexOf("/") + 1);
        Uri sourceUri = Uri.fromFile(new File(path));
        Uri destinationUri = Uri.fromFile(ExternalOverFroyoUtils.getDiskCacheDir(mContext, str));

        // The crop is locked to a 1:1 aspect ratio and launched through MyUCropActivity on
        // mContext.
        MyUCrop uCrop = MyUCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                .withSkipActivity(MyUCropActivity.class);

        uCrop.start(mContext);
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the camera tile, so 20 images give 21 items with the
        // camera and 20 without it.
        return hasCamera ? mImageItems.size() + 1 : mImageItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera tile, and only when hasCamera is set.
        if (hasCamera){
            return position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_NORMAL;
        }else{
            return ITEM_TYPE_NORMAL;
        }
    }

    private void setHeight(View convertView) {
        int h = mScreenWidth / 3 - 8;
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
    }

    /**
     * ButterKnife fills camera from R.id.camera when the holder is constructed.
     */
    public class ImageCameraHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.camera)
        RelativeLayout camera;

        public ImageCameraHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife fills the thumbnail, mask and checkbox in the constructor; the bind code in the
     * adapter sets the checkbox state on each bind.
     */
    static class ImageGrideHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_thumb)
        ImageView ivThumb;
        @Bind(R.id.mask)
        View mask;
        @Bind(R.id.cb_check)
        CheckBox cbCheck;

        public ImageGrideHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The items are copied into the adapter's own list, so later changes to datas are not seen; a
     * null argument throws in addAll.
     */
    public void refreshData(ArrayList<ImageItem> datas) {
        mImageItems.clear();
        mImageItems.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * This listener is optional, and the checkbox handlers skip reporting the count when it is
     * null.
     */
    private UpDateBtnNumListener updateBtnNum;
    /**
     * 更改底部按钮状态监听器
     */
    public void setUpdateBtnNumListener(UpDateBtnNumListener updateBtnNum) {
        this.updateBtnNum = updateBtnNum;
    }

    /**
     * Receives the picker's selected count after each successful checkbox select or deselect.
     */
    public interface UpDateBtnNumListener{
        public void updateBtnNum(int selectImageNum);
    }
}
