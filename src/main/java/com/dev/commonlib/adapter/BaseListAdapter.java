/*
 * Base for list adapters that keep their rows in one list and answer count, item and id lookups
 * from it, while subclasses build row views with the inflater made from the activity.
 */
package com.dev.commonlib.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Activity mContext;
    protected LayoutInflater inflater;
    protected List<T> mList = new ArrayList<>();

    public BaseListAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // A null argument becomes a new empty list, so later lookups never see null; a non-null
        // list is kept by reference, not copied.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever rows are inserted or removed
        // above it.
        return position;
    }
}
