/*
 * Backs an expandable contact picker in which each group is a department and its children are that
 * department's staff. Both kinds of row show a name and a check box bound to the bean's checked
 * flag. Rows read straight from the list given to the constructor, so changes made to those beans
 * appear on the next redraw. Tapping a department box flips its flag, redraws the list and then
 * calls back into the host, which must be a MultiSelectContactsActivity or the cast in the click
 * handler fails.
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
import com.belvovio.propro.util.chooseContactsUtil.MultiSelectContactsActivity;

import java.util.List;

public class MultiSelectContectsAdapter extends BaseExpandableListAdapter{

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list itself; each group's getStaffList() supplies that group's child rows.
     */
    private List<AddressBookGroup> mAddressBookGroups;

    public MultiSelectContectsAdapter(Context context, List<AddressBookGroup> addressBookGroups){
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

    /**
     * Ids are plain positions, which is why hasStableIds reports false: the same id can name a
     * different group after the list changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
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
        ViewHolder mViewHolder;
        final AddressBookGroup addressBookGroup = (AddressBookGroup) getGroup(groupPosition);

        // A row is built and its views cached in a holder only when no recycled view is offered; a
        // recycled one already carries its holder as the default tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            mLayoutInflater = (LayoutInflater) (context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(R.layout.item_choose_contects_parent, null);
            mViewHolder.mTvDepartName = (TextView) convertView.findViewById(R.id.tv_depart_name);
            mViewHolder.mCbDepartName = (CheckBox) convertView.findViewById(R.id.cb_depart);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();

        }
        // Keyed tags record where this row sits; the child key is -1 so a group row can be told
        // apart from a child row, whose tag holds a real index of 0 or more.
        convertView.setTag(R.layout.item_choose_contects_parent, groupPosition);
        convertView.setTag(R.layout.item_choose_contects_child, -1);

        // Both branches set a colour because a recycled row would otherwise keep the colour from
        // its last bind.
        if (isExpanded) {
            mViewHolder.mTvDepartName.setTextColor(Color.parseColor("#2FD0B5"));
        } else {
            mViewHolder.mTvDepartName.setTextColor(Color.BLACK);
        }
        mViewHolder.mTvDepartName.setText(addressBookGroup.getDeptName());
        mViewHolder.mCbDepartName.setChecked(addressBookGroup.isChecked());

        // A new listener is attached on every bind and captures this position's group, so a
        // recycled row never toggles the department it showed before.
        mViewHolder.mCbDepartName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressBookGroup.changeChecked();
                // Redraw so every row rebinds to the toggled flag before the activity's
                // chooseData() runs.
                notifyDataSetChanged();
                ((MultiSelectContactsActivity) context).chooseData();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,ViewGroup parent) {

        ViewHolder mViewHolder;
        final AddressBookChild addressBookChild = (AddressBookChild) getChild(groupPosition, childPosition);

        // Child rows use their own layout and fill only the person fields of the shared holder;
        // the department fields stay null here.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            mLayoutInflater = (LayoutInflater) (context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(R.layout.item_choose_contects_child, null);
            mViewHolder.mTvPersonName = (TextView) convertView.findViewById(R.id.tv_person_name);
            mViewHolder.mCbPersonName = (CheckBox) convertView.findViewById(R.id.cb_person);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        convertView.setTag(R.layout.item_choose_contects_parent, groupPosition);
        convertView.setTag(R.layout.item_choose_contects_child, childPosition);

        mViewHolder.mTvPersonName.setText(addressBookChild.getName());
        // Set from the bean on each bind, so any change to the child beans shows once the row is
        // rebound.
        mViewHolder.mCbPersonName.setChecked(addressBookChild.isChecked());

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * One holder type serves both row kinds: group rows fill the department pair, child rows the
     * person pair.
     */
    private class ViewHolder {
        TextView mTvDepartName;
        CheckBox mCbDepartName;
        TextView mTvPersonName;
        CheckBox mCbPersonName;
    }
}
