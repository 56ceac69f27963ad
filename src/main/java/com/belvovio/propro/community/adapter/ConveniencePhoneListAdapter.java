/*
 * Shows convenience phone categories as cards with a name and a logo. Tapping a card opens
 * ConveniencePhoneListActivity for that category, passing its id and name as the extras id and
 * title. The caller's list is kept by reference and indexed by adapter position for both binding
 * and clicks.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.ConveniencePhoneType;
import com.belvovio.propro.community.f_community_service.convenience_phone.ConveniencePhoneListActivity;

import java.util.ArrayList;
import java.util.List;

public class ConveniencePhoneListAdapter extends RecyclerView.Adapter<ConveniencePhoneListAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Replaced in the constructor by the caller's list; getItemCount reads its size.
     */
    private List<ConveniencePhoneType> mConveniencePhoneTypes=new ArrayList<>();
    public ConveniencePhoneListAdapter(Context context,List<ConveniencePhoneType> mConveniencePhoneTypes) {
        this.context = context;
        this.mConveniencePhoneTypes=mConveniencePhoneTypes;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public ConveniencePhoneListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_convenience_phone_type,parent,false));
    }

    @Override
    public void onBindViewHolder(ConveniencePhoneListAdapter.MyHolder holder, final int position) {
        holder.mTvConveniencePhoneType.setText(mConveniencePhoneTypes.get(position).getName());
        // Glide loads the category's logo from getLog into the image view, cropped to fill it and
        // faded in when it arrives.
        Glide.with(context).load(mConveniencePhoneTypes.get(position).getLog())
                .centerCrop()
                .crossFade()
                .into(holder.mIvTypeLogo);
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras come from the category at the position captured at bind time. The
                // opened screen gets that category's id, plus its name for the title.
                Intent intent=new Intent(context,ConveniencePhoneListActivity.class);
                intent.putExtra("id",mConveniencePhoneTypes.get(position).getId());
                intent.putExtra("title",mConveniencePhoneTypes.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mConveniencePhoneTypes.size();
    }

    /**
     * Holds the card, name and logo views, looked up once per inflated row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder{

        CardView mCvItems;
        TextView mTvConveniencePhoneType;
        ImageView mIvTypeLogo;
        public MyHolder(View itemView) {
            super(itemView);
            mTvConveniencePhoneType=(TextView)itemView.findViewById(R.id.tv_phone_type);
            mCvItems=(CardView)itemView.findViewById(R.id.cv_item);
            mIvTypeLogo=(ImageView)itemView.findViewById(R.id.iv_type_logo);
        }
    }
}
