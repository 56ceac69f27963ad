/*
 * Lists departments, one row each, showing the department name above a nested list of that
 * department's contacts. Each row's contacts come from a JSON array string stored on its
 * AddressBook, which getView parses into AddressBookSun entries for a per-row
 * AddressBookSunAdapter. Tapping a nested contact starts AddressBookDetailActivity with that
 * contact's id as the "id" extra. addAll swaps in a new department list and redraws.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.AddressBook;
import com.belvovio.propro.propro.bean.AddressBookSun;
import com.belvovio.propro.propro.view.MyListViewSun;
import com.belvovio.propro.propro.w_my.address_book.AddressBookDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookListAdapter extends BaseAdapter implements ListAdapter{

    private Context mContext;
    private ArrayList<AddressBook> mAddressBooks;
    private LayoutInflater mInflater;
    private AddressBookSunAdapter mAddressBookSunAdapter;
    private ArrayList<AddressBookSun> mAddressBookSuns;

    public AddressBookListAdapter(Context context,ArrayList<AddressBook> addressBooks) {
        this.mContext = context;
        this.mAddressBooks = addressBooks;
        mInflater = LayoutInflater.from(mContext);
        mAddressBookSunAdapter = new AddressBookSunAdapter(mContext);
        mAddressBookSuns = new ArrayList<AddressBookSun>();
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * show on the next redraw; notifyDataSetChanged makes the ListView rebind.
     */
    public void addAll(ArrayList<AddressBook> addressBooks){
        this.mAddressBooks = addressBooks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAddressBooks.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddressBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the tag, so findViewById runs only when a row
        // is first inflated.
        if(convertView==null){
            convertView  = mInflater.inflate(R.layout.item_address_book,null);
            holder = new ViewHolder();
            holder.mTvDepart = convertView.findViewById(R.id.tv_address_book_depart);
            holder.mLvAddressBookSun = convertView.findViewById(R.id.lv_address_book_sun);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.mTvDepart.setText(mAddressBooks.get(position).getDeptName());
        if(mAddressBookSuns!=null&&mAddressBookSuns.size()>0){
            mAddressBookSuns.clear();
        }
        // A fresh list and adapter on each bind keep this row's contacts apart from rows recycled
        // around it; the click listener below captures this list so a tap indexes the same data
        // the nested list shows.
        final ArrayList<AddressBookSun> addressBookSuns = new ArrayList<AddressBookSun>();
        final AddressBookSunAdapter addressBookSunAdapter = new AddressBookSunAdapter(mContext);
        // Set before parsing so that empty or unparseable JSON leaves the nested list empty
        // instead of still showing a recycled row's earlier contacts.
        holder.mLvAddressBookSun.setAdapter(addressBookSunAdapter);
        JSONArray array = null;
        try {
            array = new JSONArray(mAddressBooks.get(position).getAddressBookSunArray());
            // Each JSON object needs "name", "mobile" and "id"; for example
            // [{"name":"A","mobile":"1","id":"7"}] yields one entry with id 7. A missing key
            // throws JSONException, which ends the loop and keeps the entries parsed so far.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject2 = (JSONObject) array.opt(i);
                AddressBookSun addressBookSun = new AddressBookSun(jsonObject2.getString("name"),
                        jsonObject2.getString("mobile"),
                        jsonObject2.getString("id"));
                addressBookSuns.add(addressBookSun);
                // The same growing list is passed on every pass, so once the loop ends the adapter
                // holds every parsed entry.
                addressBookSunAdapter.addAll(addressBookSuns);
                holder.mLvAddressBookSun.setAdapter(addressBookSunAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.mLvAddressBookSun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,AddressBookDetailActivity.class);
                intent.putExtra("id",addressBookSuns.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder{
        TextView mTvDepart;
        MyListViewSun mLvAddressBookSun;

    }
}
