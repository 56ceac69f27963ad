/*
 * Feeds an ExpandableListView with departments as groups and their staff as children, for picking
 * a contact. Group rows show the department name, colored to mark expansion, with their checkbox
 * hidden. Child rows show the person's name and a checkbox that mirrors the child's own checked
 * flag, which this adapter only reads. Both row kinds tag their view with group and child
 * positions keyed by the two layout ids, so code holding a row view can tell which entry it shows.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.AddressBookChild;
import com.belvovio.propro.propro.bean.AddressBookGroup;

import java.util.List;

public class SingleSelectContectsAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mLayoutInflater;
    private List<AddressBookGroup> mAddressBookGroups;
    private Context context;

    public SingleSelectContectsAdapter(Context context, List<AddressBookGroup> addressBookGroups) {
        this.context = context;
        this.mAddressBookGroups = addressBookGroups;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getGroupCount() {
        return mAddressBookGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the group's staff list, so each group must carry a non-null list or
        // this throws NullPointerException.
        return mAddressBookGroups.get(groupPosition).getStaffList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAddressBookGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mAddressBookGroups.get(groupPosition).getStaffList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not expect an
        // id to follow an item across data changes. Child ids repeat from group to group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        AddressBookGroup addressBookGroup = (AddressBookGroup) getGroup(groupPosition);
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the plain tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(R.layout.item_choose_contects_parent, null);
            viewHolder.mTvDepartName = (TextView) convertView.findViewById(R.id.tv_depart_name);
            viewHolder.mCbDepartName = (CheckBox) convertView.findViewById(R.id.cb_depart);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These keyed tags sit beside the holder tag without replacing it. A group row stores -1
        // as its child position so it can be told apart from a child row.
        convertView.setTag(R.layout.item_choose_contects_parent, groupPosition);
        convertView.setTag(R.layout.item_choose_contects_child, -1);

        // Expanded groups get the highlight color and collapsed ones get black. Both branches set
        // a color, so a recycled view never keeps the other state.
        if (isExpanded) {
            viewHolder.mTvDepartName.setTextColor(Color.parseColor("#ff9800"));
        } else {
            viewHolder.mTvDepartName.setTextColor(Color.BLACK);
        }

        viewHolder.mTvDepartName.setText(addressBookGroup.getDeptName());
        // The department checkbox is hidden on every bind, so groups offer no checkbox of their
        // own.
        viewHolder.mCbDepartName.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        AddressBookChild addressBookChild = (AddressBookChild) getChild(groupPosition, childPosition);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(R.layout.item_choose_contects_child, null);
            viewHolder.mTvPersonName = (TextView) convertView.findViewById(R.id.tv_person_name);
            viewHolder.mCbPersonName = (CheckBox) convertView.findViewById(R.id.cb_person);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        convertView.setTag(R.layout.item_choose_contects_parent, groupPosition);
        convertView.setTag(R.layout.item_choose_contects_child, childPosition);


        viewHolder.mTvPersonName.setText(addressBookChild.getName());
        // The checkbox only mirrors the bean. To change it, update the child's checked flag and
        // refresh the adapter.
        viewHolder.mCbPersonName.setChecked(addressBookChild.isChecked());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child click events.
        return true;
    }

    /**
     * One holder type serves both row kinds: a group row fills only the department fields and a
     * child row fills only the person fields.
     */
    private class ViewHolder {
        TextView mTvDepartName ;
        CheckBox mCbDepartName ;
        TextView mTvPersonName ;
        CheckBox mCbPersonName ;
    }
}
