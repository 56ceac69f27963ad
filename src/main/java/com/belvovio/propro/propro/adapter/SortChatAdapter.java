/*
 * Shows an alphabetically grouped contact list, each row with a letter header, avatar, name and
 * checkbox, and tracks multiple selections by row position. Tapping a row flips its entry in a
 * SparseBooleanArray and refreshes the list. getSelectedItem later collects the contacts whose
 * positions are marked. A header appears only on the first row for each first letter, located by
 * getPositionForSection.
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
import com.belvovio.propro.propro.bean.AZAddressBook;

import java.util.ArrayList;
import java.util.List;

public class SortChatAdapter extends BaseAdapter{

	private List<AZAddressBook> list = null;
	private Context mContext;

	/**
	 * Keyed by position, not by contact, so selections stay with positions if the list is
	 * reordered or changed. Missing keys read as false.
	 */
	private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

	public SortChatAdapter(Context mContext, List<AZAddressBook> list) {
		this.mContext = mContext;
		this.list = list;
		for (int i = 0; i < list.size(); i ++) {
			mSelectedPositions.put(i, false);//初始都没有选择
		}
	}

	/**
	 * notifyDataSetChanged rebinds every row so each checkbox reflects the new state.
	 */
	public void setItemChecked(int position, boolean ischecked) {
		mSelectedPositions.put(position, ischecked);
		notifyDataSetChanged();
	}

	private boolean isItemChecked(int position) {
		return mSelectedPositions.get(position);
	}

	public List<AZAddressBook> getSelectedItem() {
		List<AZAddressBook> selectedList = new ArrayList<>();

		// Walks positions in order, so selected contacts come back in list order.
		for (int i = 0; i < list.size(); i++) {
			if (isItemChecked(i)) {
				selectedList.add(list.get(i));
			}
		}
		return selectedList;
	}

	public List<AZAddressBook> getAllItem() {
		// Returns the adapter's own list, not a copy.
		return this.list;
	}

	@Override
	public int getCount() {
		return this.list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AZAddressBook mContent = list.get(position);

		// A fresh row is inflated on every call and convertView is not reused, so no view state
		// carries over between rows.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_az_address_book_chat, null);

		TextView tvTitle = (TextView) view.findViewById(R.id.name);
		TextView tvLetter = (TextView) view.findViewById(R.id.catalog);
		ImageView ivFace = (ImageView) view.findViewById(R.id.iv_face);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
		LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.llay_item);

		// 如果当前位置等于该分类首字母的char的位置，则认为是第一次出现
		if (position == getPositionForSection(list.get(position).getFirstLetter())) {
			tvLetter.setVisibility(View.VISIBLE);
			tvLetter.setText(mContent.getFirstLetter().toUpperCase());
		} else {
			tvLetter.setVisibility(View.GONE);
		}

		if (mSelectedPositions.get(position)) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		tvTitle.setText(this.list.get(position).getName());
		// Glide loads the logo cropped to fill the view, shows the loading drawable meanwhile, and
		// shows the failure drawable if loading fails.
		Glide.with(mContext)
				.load(this.list.get(position).getLogo())
				.centerCrop()
				.placeholder(R.drawable.def_loading)
				.error(R.drawable.def_loadfailed)
				.crossFade()
				.into(ivFace);

		// Tapping anywhere on the row layout toggles that position's selection.
		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isItemChecked(position)) {
					setItemChecked(position, false);
				} else {
					setItemChecked(position, true);
				}

			}
		});

		return view;

	}

	/**
	 * 根据分类的首字母获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(String sectionLetter) {
		// Linear scan with a case-insensitive match. For first letters a, A, b it returns 0 for
		// "A" and 2 for "b", and -1 when nothing matches. A letter that reappears after other
		// letters gets no second header.
		for (int i = 0; i < getCount(); i++) {
			String firstLetter = list.get(i).getFirstLetter();
			if (sectionLetter.equalsIgnoreCase(firstLetter)) {
				return i;
			}
		}
		return -1;
	}

	final static class ViewHolder {
		LinearLayout mLlayItem;
		TextView catalog;
		TextView name;
		ImageView faceIv;
		CheckBox mCb;
	}
}
