/*
 * Shows a horizontal strip of image thumbnails from a list of image strings, loading each with
 * Glide and opening a ShowImgDialog for that image when its card is tapped.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.dialog.ShowImgDialog;

import java.util.ArrayList;
import java.util.List;

public class ShowImgsRcAdapter extends RecyclerView.Adapter<ShowImgsRcAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Supplied by the caller and read by position; each entry is passed unchanged both to Glide
     * and to the dialog.
     */
    private List<String> mImgs = new ArrayList<>();

    public ShowImgsRcAdapter(Context context, List<String> mImgs){
        this.context = context;
        this.mImgs = mImgs;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_image,null,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position){
        // Glide ties the request to this context's lifecycle and cancels any earlier request on
        // the same ImageView, so a recycled holder does not keep showing a previous row's image.
        // The placeholder shows while loading, and the error drawable replaces it on failure.
        Glide.with(context)
                .load(mImgs.get(position))
                .centerCrop()
                .placeholder(R.drawable.def_loading)
                .error(R.drawable.def_loadfailed)
                .crossFade()
                .into(holder.mIvImg);

        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is created on each tap with the same string Glide loaded for this
                // position.
                new ShowImgDialog(context,mImgs.get(position)).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mImgs.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        ImageView mIvImg;
        CardView mCvItems;

        public MyHolder(View itemView){
            super(itemView);
            mIvImg = (ImageView)itemView.findViewById(R.id.iv_img);
            mCvItems = (CardView)itemView.findViewById(R.id.cv_item);

        }
    }

}
