/*
 * BaseAdapter for a popup list of room and lock entries, showing each BaseKY's key as the row
 * text. The caller's list is kept by reference. A caller can change that list and then call updata
 * to redraw the list view.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.BaseKY;

import java.util.ArrayList;
import java.util.List;

/**
 * Add     房间和门锁组成的popwinlistview
 *
 */

public class AddRoomNameAdapter extends BaseAdapter{

    private Context context;
    /**
     * The empty list here is replaced by the constructor argument.
     */
    private List<BaseKY> mBaseKIEs = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public AddRoomNameAdapter(Context context, List<BaseKY> mBaseKIEs) {
        this.context = context;
        this.mBaseKIEs = mBaseKIEs;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mBaseKIEs.size();
    }

    /**
     * Wraps notifyDataSetChanged; call it after changing the shared list so the counts and rows
     * are read again.
     */
    public void updata(){
        notifyDataSetChanged();
    }
    @Override
    public Object getItem(int position) {
        return mBaseKIEs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView.
        View view = mLayoutInflater.inflate(R.layout.item_lock_room, null);
        TextView mTvRoomName = (TextView) view.findViewById(R.id.tv_lock_name);
        mTvRoomName.setText(mBaseKIEs.get(position).getKey());
        return view;
    }
}
