/*
 * Shows contacts in a ListView with letter group headers and a check box per row. Checked contacts
 * are tracked in two places: mSelectedPositions, keyed by position, and the application's
 * chosen-contacts list, matched by id. getView keeps the two in step by marking a row checked
 * whenever its id is already chosen, and each tap on the row or on its box toggles both.
 * getPositionForSection decides which rows show a letter header, and getSelectedItem reads the
 * checked positions back out as contacts.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.propro.bean.AZAddressBook;

import java.util.ArrayList;
import java.util.List;

public class ContactsChatAdapter extends BaseAdapter {
	private Context mContext; // 上下文
	private List<AZAddressBook> list = null;   // 数据，这里是Contacts通讯录
	/**
	 * SparseBooleanArray.get returns false for a key that was never put, so any position not yet
	 * stored reads as unchecked.
	 */
	private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();   //记录用户选中的位置
	private MyApplication application;

	/**
	 * Seeds every position as unchecked; rows whose contacts were chosen on another screen become
	 * checked on their first getView.
	 */
	public ContactsChatAdapter(Context context, List<AZAddressBook> listContacts ,MyApplication application) {
		this.mContext = context;
		this.list = listContacts;
		this.application = application;
		for (int i = 0; i < listContacts.size(); i++) {
			mSelectedPositions.put(i, false);
		}

	}

	/**
	 *
	 * @param position  当前动作位置
	 * @param isChecked 状态
	 */
	public void setItemChecked(int position, boolean isChecked) {
		// notifyDataSetChanged redraws all rows so every check box matches the stored state.
		mSelectedPositions.put(position, isChecked);
		notifyDataSetChanged();
	}

	private boolean isItemChecked(int position) {
		return mSelectedPositions.get(position);
	}

	/**
	 * Removes the contact from the application's chosen list by id: a contact chosen on another
	 * screen is a different object with the same id.
	 */
	private void removeChosen(AZAddressBook contact) {
		List<AZAddressBook> chosen = application.getmAZChooseContacts();
		// Walks from the end so that removing an entry does not shift the next one out of the
		// loop's reach; every entry with the id is removed, duplicates included.
		for (int i = chosen.size() - 1; i >= 0; i--) {
			if (chosen.get(i).getId().equals(contact.getId())) {
				chosen.remove(i);
			}
		}
	}

	/**
	 * Returns the checked contacts in list order; for example, with positions 0 and 2 checked it
	 * returns list items 0 and 2.
	 */
	public List<AZAddressBook> getSelectedItem() {
		List<AZAddressBook> selectdStrings = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			if (isItemChecked(i)) {
				selectdStrings.add(list.get(i));
			}
		}
		return selectdStrings;
	}

	/**
	 * Returns the backing list itself.
	 */
	public List<AZAddressBook> getAllItem(){
		return list;
	}


	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the id, so ids stay stable only while the list order is unchanged.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final AZAddressBook mContact = list.get(position);  //当前项的联系人

		viewHolder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_az_address_book_chat, null);
		viewHolder.name = (TextView) convertView.findViewById(R.id.name);
		viewHolder.catalog = (TextView) convertView
				.findViewById(R.id.catalog);
		viewHolder.faceIv = (ImageView) convertView.findViewById(R.id.iv_face);
		viewHolder.mCb = (CheckBox) convertView.findViewById(R.id.cb);
		viewHolder.mLlayItem = convertView.findViewById(R.id.llay_item);

		// 根据position获取首字母作为目录catalog
		int section = getPositionForSection(list.get(position)
				.getFirstLetter());

		// 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
		if (position == section) {
			// For example, with first letters a, a, b, rows 0 and 2 show headers "A" and "B" and
			// row 1 shows none. Headers mark whole groups only when contacts sharing a letter sit
			// next to each other.
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.catalog.setText(mContact.getFirstLetter().toUpperCase());
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}

		// The stored state is applied first; the loop below can only turn a box on, never off.
		if (mSelectedPositions.get(position)) {
			viewHolder.mCb.setChecked(true);
		} else {
			viewHolder.mCb.setChecked(false);
		}

		// A contact whose id is already in the application's chosen list shows checked, and its
		// position is marked checked in mSelectedPositions as well.
		for (int i = 0; i < application.getmAZChooseContacts().size(); i++) {
			// Ids are compared with equals, so each contact id must be non-null.
			if (list.get(position).getId().equals(application.getmAZChooseContacts().get(i).getId())) {
				viewHolder.mCb.setChecked(true);
				mSelectedPositions.put(position, true);
			}
		}

		viewHolder.name.setText(this.list.get(position).getName());

		//头像
		Glide.with(mContext)
				.load(this.list.get(position).getLogo())
				.centerCrop()
				.placeholder(R.drawable.def_loading)
				.error(R.drawable.def_loadfailed)
				.crossFade()
				.into(viewHolder.faceIv);


		viewHolder.mLlayItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isItemChecked(position)) {
					setItemChecked(position, false);
					// Removing the contact from the chosen list matters as much as unchecking it:
					// otherwise the next getView would find its id still chosen and check the row
					// again.
					removeChosen(list.get(position));
				} else {
					setItemChecked(position, true);
					// Checking a row also hands the contact to the application through addData,
					// which is how other screens see it.
					application.addData(list.get(position));
				}
			}
		});
		// The check box repeats the row's toggle, so a tap on either one does the same thing.
		viewHolder.mCb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isItemChecked(position)) {
					setItemChecked(position, false);
					removeChosen(list.get(position));
				} else {
					setItemChecked(position, true);
					application.addData(list.get(position));
				}
			}
		});

		return convertView;
	}

	static final class ViewHolder {
		TextView catalog;   // 目录
		TextView name;    // 名字
		ImageView faceIv;    //头像
		CheckBox mCb;
		LinearLayout mLlayItem;
	}

	/**
	 * 根据分类首字母获取其第一次出现的位置，没有则返回-1
	 */
	public int getPositionForSection(String firstLetter) {
		// Case-insensitive linear scan from the top; firstLetter must be non-null.
		for (int i = 0; i < getCount(); i++) {
			if (firstLetter.equalsIgnoreCase(list.get(i).getFirstLetter())) {
				return i;
			}
		}

		return -1;
	}
}
