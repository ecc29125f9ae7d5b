/*
 * A process-wide singleton holding the picker options and the list of selected images. The option
 * setters are plain field writes. getSelectedImages returns the live list, so a change made by any
 * holder is seen by all, and clear() empties it between picking sessions.
 */
package wksc.com.train.teachers.utils;

import java.util.ArrayList;

import wksc.com.train.teachers.modul.ImageItem;

/**
 * 选图的设置和已选中的图片(全局一份，选图页面和发布页面共用)
 */
public class ImagePicker {

    /**
     * Created lazily by getInstance; only that method is synchronized, and the list itself is not.
     */
    private static ImagePicker instance;

    private boolean showCamera = true;   // 显示拍照按钮
    private boolean multiMode = true;    // 多选
    /**
     * Not checked by addImageItem; callers compare getSelectImageCount against getSelectLimit.
     */
    private int selectLimit = 9;         // 最多选几张
    private boolean useOriginalImg;      // 是否上传原图
    private boolean crop;                // 是否裁剪
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setUseOriginalImg(boolean useOriginalImg) {
        this.useOriginalImg = useOriginalImg;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    // 结束一次选图
    public void clear() {
        clearSelectedImages();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isSelect(ImageItem item) {
        // contains and remove depend on ImageItem's equals.
        return selectedImages.contains(item);
    }

    public void addImageItem(ImageItem item) {
        // No duplicate or limit check is done here; isSelect is the caller's guard.
        selectedImages.add(item);
    }

    public void removeImageItem(ImageItem item) {
        selectedImages.remove(item);
    }
}
