/*
 * Groups are the entries of PList, in that order, and each group's children are the list that
 * datasets holds under that entry, so every lookup goes from group position to name to list. A
 * name missing from datasets yields a group with no children. Ids are plain positions, with
 * hasStableIds false. Group rows and child rows reuse convertView and set their text on every
 * call.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.AddressBookChild;

import java.util.List;
import java.util.Map;

/**
 * The old address book: one group per department name (PList), its colleagues (datasets) below.
 */
public class AddressBookExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Two equal names in PList would show the same children under both groups.
     */
    private Map<String, List<AddressBookChild>> datasets;
    private String[] PList;
    private LayoutInflater mLayoutInflater;

    public AddressBookExpandableListAdapter(Map<String, List<AddressBookChild>> datasets, String[] PList, Context context) {
        this.datasets = datasets;
        this.PList = PList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return PList.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AddressBookChild> children = datasets.get(PList[groupPosition]);
        // E.g. PList {"Sales", "HR"} with no "HR" key in datasets gives HR a count of 0.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return PList[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list view asks only for childPosition below getChildrenCount, so a group with a
        // missing key is never asked for a child here.
        return datasets.get(PList[groupPosition]).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within a group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_address_book_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_depart_name)).setText(PList[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_address_book_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(datasets.get(PList[groupPosition]).get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
