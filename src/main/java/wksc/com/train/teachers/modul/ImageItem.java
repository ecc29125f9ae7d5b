/*
 * Carries one picked local image as a name plus a path, and can be passed between components as a
 * Parcel. Equality and hashing use the path alone.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的一张本地图片
 */
public class ImageItem implements Parcelable {

    public String name;
    public String path;

    public ImageItem() {
    }

    /**
     * Reads name, then path, in the same order writeToParcel writes them; swapping either side
     * would swap the two values.
     */
    protected ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
    }

    // 同一路径即同一张图片(预览页删除后按它从选中列表中移除)
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        // Items {name "a", path "/x.jpg"} and {name "b", path "/x.jpg"} compare equal despite the
        // different names, and two null paths also compare equal.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal paths give equal hashes, and a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
