/*
 * Feeds a popup list with one text row per key/value pair and shows only the value; item ids are
 * plain positions.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.ArrayList;
import java.util.List;

public class PopWinAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list after construction; getCount and getItem read it directly.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public PopWinAdapter(Context context, List<BaseKeyValue> baseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = baseKeyValues;
        mLayoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mBaseKeyValues.size();
    }

    @Override
    public Object getItem(int position) {
        return mBaseKeyValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each returned
        // view is new and carries no state from earlier rows.
        View view = mLayoutInflater.inflate(R.layout.item_open_pop, null);
        TextView textView = (TextView) view.findViewById(R.id.tv);

        textView.setText(mBaseKeyValues.get(position).getValue());;
        return view;

    }
}
