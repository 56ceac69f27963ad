/*
 * Shows a list of image URLs as rows, one image per row. Each bound row's URL is loaded as a
 * bitmap with Glide into a MsgImageTarget that wraps the row's ResizableImageView.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.view.ResizableImageView;
import com.belvovio.propro.util.MsgImageTarget;

import java.util.ArrayList;
import java.util.List;

public class PrecinctImgAdapter extends RecyclerView.Adapter<PrecinctImgAdapter.MyHolder> {
    private List<String> urls = new ArrayList<>();
    private Context context;
    private LayoutInflater mLayoutInflater;

    public PrecinctImgAdapter(Context context, List<String> urls) {
        this.context = context;
        // The caller's list replaces the empty default, so the row count follows any later change
        // the caller makes to that same list.
        this.urls = urls;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public PrecinctImgAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new MyHolder(mLayoutInflater.inflate(R.layout.item_img,parent,false));
    }

    @Override
    public void onBindViewHolder(PrecinctImgAdapter.MyHolder holder, int position) {
        // The target is rebuilt on every bind around the recycled holder's view, so a reused row
        // gets the image for its current position.
        Glide.with(context).load(urls.get(position)).asBitmap().into(
                new MsgImageTarget(holder.mIv));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        ResizableImageView mIv;
        public MyHolder(View itemView) {
            super(itemView);
            // The cast means the item_img layout must declare iv_img as a ResizableImageView, or
            // holder creation throws ClassCastException.
            mIv = (ResizableImageView) itemView.findViewById(R.id.iv_img);
        }
    }

}
