/*
 * Supplies rows for a list-style popup, showing the name of each gate entry. It reads the same
 * GateControlList type that GateAccessControlAdapter uses. The caller's list is held by reference,
 * and each item's id is simply its position.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.GateControlList;

import java.util.ArrayList;
import java.util.List;

public class GatePopWinAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<GateControlList> mGateControlLists = new ArrayList<>();

    public GatePopWinAdapter(Context context, List<GateControlList> mGateControlLists) {
        this.context = context;
        this.mGateControlLists = mGateControlLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mGateControlLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mGateControlLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, they change when entries are inserted or removed, so they
        // cannot identify an entry across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused; inflating with a
        // null parent also means the root layout attributes in item_open_pop are not applied.
        View view = mLayoutInflater.inflate(R.layout.item_open_pop, null);
        TextView mTv = view.findViewById(R.id.tv);
        mTv.setText(mGateControlLists.get(position).getName());
        return view;
    }
}
