/*
 * BaseAdapter for a popup list of the owner's rooms and locks; each row shows only the item's room
 * number. The item id is simply the position, and getItem returns the list element at that index.
 * The constructor keeps the caller's list by reference, so the count always follows that list's
 * current size.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 开门，owner拥有的房间和锁组成的popwin
 *
 */

public class AddPopWinAdapter extends BaseAdapter{

    private Context context;
    /**
     * The empty list here is replaced by the constructor argument.
     */
    private List<OwnerRoomNoAndLockGroup> mOwnerRoomNoAndLockGroups = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public AddPopWinAdapter(Context context, List<OwnerRoomNoAndLockGroup> mOwnerRoomNoAndLockGroups) {
        this.context = context;
        this.mOwnerRoomNoAndLockGroups = mOwnerRoomNoAndLockGroups;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mOwnerRoomNoAndLockGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return mOwnerRoomNoAndLockGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView, so each row starts
        // from the layout's defaults.
        View view = mLayoutInflater.inflate(R.layout.item_open_pop, null);
        TextView mTvRoomName = (TextView) view.findViewById(R.id.tv);
        mTvRoomName.setText(mOwnerRoomNoAndLockGroups.get(position).getRoomNo());
        return view;
    }
}
