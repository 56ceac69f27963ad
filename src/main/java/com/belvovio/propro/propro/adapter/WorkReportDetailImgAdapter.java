/*
 * Shows a report's image URLs as a grid of thumbnails and opens ImagePreviewActivity over the
 * whole list when one is tapped. Glide loads each URL with a loading placeholder and a failure
 * image. The click passes the full list with the tapped position, so the preview starts at that
 * image.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作汇报图片适配器
 */
public class WorkReportDetailImgAdapter extends RecyclerView.Adapter<WorkReportDetailImgAdapter.MyHolder> {
    private Context context;
    private List<String> mImgs;


    public WorkReportDetailImgAdapter(Context context, List<String> mImgs) {
        this.context = context;
        this.mImgs = mImgs;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_work_report_detail_imgs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // centerCrop fills the thumbnail view by cutting off edges. The placeholder shows while
        // loading, and the error drawable replaces it if the load fails.
        Glide.with(context)
                .load(mImgs.get(position))
                .centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade()
                .into(holder.mIvImgs);

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // The cast requires mImgs to be an ArrayList instance, because this extra only
                // accepts ArrayList<String>.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) mImgs);
                // There is only one set of images here, so both start extras get the same
                // position; tapping the second thumbnail sends 1 for each.
                intent.putExtra("start_item_position", position);
                intent.putExtra("start_item_image_position", position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mImgs.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvImgs;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mIvImgs = itemView.findViewById(R.id.iv_img);
        }
    }
}
