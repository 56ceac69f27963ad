/*
 * Adapts a list of address-book entries to rows showing name, department and a round avatar loaded
 * by Glide. A row shows its letter heading only when it is the first entry in the list with that
 * letter, found by a linear scan from the top. Headings therefore land correctly only when entries
 * with the same letter sit next to each other.
 */
package com.belvovio.propro.propro.view.a_z;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

/**
 * Colleagues sorted by pinyin, with a letter heading above the first one of each letter.
 */
public class SortAdapter extends BaseAdapter {

    private List<AZAddressBook> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<AZAddressBook> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_az_address_book, parent, false);
        TextView tvLetter = (TextView) view.findViewById(R.id.catalog);
        TextView tvName = (TextView) view.findViewById(R.id.name);
        TextView tvDepart = (TextView) view.findViewById(R.id.tv_depart);
        ImageView ivFace = (ImageView) view.findViewById(R.id.iv_face);
        // For letters A, A, B at positions 0 to 2, rows 0 and 2 show headings and row 1 hides its
        // own. GONE rather than INVISIBLE means the hidden heading takes no space.
        if (position == getPositionForSection(list.get(position).getFirstLetter())) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(list.get(position).getFirstLetter());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(list.get(position).getName());
        tvDepart.setText(list.get(position).getDept_name());
        Glide.with(mContext).load(list.get(position).getLogo()).transform(new GlideCircleTransform(mContext)).into(ivFace);
        return view;
    }

    private int getPositionForSection(String sectionLetter) {
        // The comparison ignores case, so "a" and "A" share one heading. Each call scans from
        // position 0, so the cost per drawn row grows with the list length.
        for (int i = 0; i < getCount(); i++) {
            if (sectionLetter.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }
}
