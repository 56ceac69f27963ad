/*
 * Supplies room names to a list-style popup from LadderBlockPopList entries through the
 * BaseAdapter contract. The count is the list size, the item is the entry itself, and the id is
 * just the position. Each row shows the entry's name in item_open_pop's single text view.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.LadderBlockPopList;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼栋下户室适配器
 */
public class PopRoomAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<LadderBlockPopList> mLadderBlockPopLists = new ArrayList<>();

    public PopRoomAdapter(Context context, List<LadderBlockPopList> mLadderBlockPopLists) {
        this.context = context;
        this.mLadderBlockPopLists = mLadderBlockPopLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mLadderBlockPopLists.size();
    }

    @Override
    public Object getItem(int i) {
        return mLadderBlockPopLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow the order of rows and do not stay with
        // entries if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the passed view is not reused. Inflating with
        // no parent means the layout parameters of the row's root are not applied.
        View itemView = mLayoutInflater.inflate(R.layout.item_open_pop, null);
        TextView mTv = (TextView) itemView.findViewById(R.id.tv);
        mTv.setText(mLadderBlockPopLists.get(i).getName());
        return itemView;
    }
}
