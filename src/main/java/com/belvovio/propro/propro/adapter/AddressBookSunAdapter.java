/*
 * Adapter for one department's contacts, drawing each entry's name and mobile number into
 * item_address_book_sun rows. The list starts empty; addAll swaps in the caller's list by
 * reference and clearAll empties whichever list is held, so after addAll it clears the caller's
 * list as well. Each bind attaches a MyClick carrying the entry's id to the phone text.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.AddressBookSun;

import java.util.ArrayList;

public class AddressBookSunAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<AddressBookSun> mAddressBookSuns;
    private LayoutInflater mInflater;

    public AddressBookSunAdapter(Context context) {
        this.mContext = context;
        this.mAddressBookSuns = new ArrayList<AddressBookSun>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * No copy is made: AddressBookListAdapter keeps adding to the list it passed here, and each
     * notifyDataSetChanged picks up the new size.
     */
    public void addAll(ArrayList<AddressBookSun> addressBookSuns){
        this.mAddressBookSuns = addressBookSuns;
        notifyDataSetChanged();
    }

    public void clearAll(){
        this.mAddressBookSuns.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAddressBookSuns.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddressBookSuns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder lookups run once per inflated row; recycled views read the holder back from
        // the tag.
        if(convertView==null){
            convertView  = mInflater.inflate(R.layout.item_address_book_sun,null);
            holder = new ViewHolder();
            holder.mTvName = convertView.findViewById(R.id.tv_name);
            holder.mTvTel = convertView.findViewById(R.id.tv_telephone);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.mTvName.setText(mAddressBookSuns.get(position).getName());
        holder.mTvTel.setText(mAddressBookSuns.get(position).getMobile());

        // A new listener on every bind keeps the id matched to the entry a recycled row now shows.
        holder.mTvTel.setOnClickListener(new MyClick(mAddressBookSuns.get(position).getId()));

        return convertView;
    }

    static class ViewHolder{
        TextView mTvName;
        TextView mTvTel;
    }

    class MyClick implements View.OnClickListener {
        /**
         * Receives the entry's id string from getView, not a list index.
         */
        private String position;

        public MyClick(String position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
