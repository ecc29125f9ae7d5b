/*
 * Supplies tag views and an initial selection to TagFlowLayout. setSelectedList replaces the
 * stored positions and triggers the layout's rebuild through the Runnable that TagFlowLayout
 * registers in setAdapter. getPreCheckedList is read on every rebuild.
 */
package wksc.com.train.teachers.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private Set<Integer> mCheckedPosList = new HashSet<Integer>();
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        // A null list counts as empty, while getItem expects a list that is not null.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** 设置选中的位置（不传参数即全部取消）并刷新 */
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        // Duplicate positions collapse into a single entry in the set.
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }
}
