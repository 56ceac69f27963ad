/*
 * Supplies door access point lock names to a list-style popup through the BaseAdapter contract,
 * over a caller-supplied DoorAccessControlGridList list. The count is the list size, getItem
 * returns the entry, and the id is the position. Each row is a fresh item_open_pop view whose text
 * is the entry's lock name.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.DoorAccessControlGridList;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁点适配器
 */
public class PopWinAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<DoorAccessControlGridList> mDoorAccessControlGridLists = new ArrayList<>();

    public PopWinAdapter(Context context, List<DoorAccessControlGridList> mDoorAccessControlGridLists) {
        this.context = context;
        this.mDoorAccessControlGridLists = mDoorAccessControlGridLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDoorAccessControlGridLists.size();
    }

    @Override
    public Object getItem(int i) {
        // The entry is returned as Object, so a caller that wants its lock data must cast it back
        // to DoorAccessControlGridList.
        return mDoorAccessControlGridLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so the id says which row was picked, not which lock.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row with no parent and ignores the passed view, so no row is
        // reused and the root's layout parameters are not applied.
        View itemView = mLayoutInflater.inflate(R.layout.item_open_pop, null);
        TextView mTv = (TextView) itemView.findViewById(R.id.tv);
        mTv.setText(mDoorAccessControlGridLists.get(i).getLockName());
        return itemView;
    }
}
