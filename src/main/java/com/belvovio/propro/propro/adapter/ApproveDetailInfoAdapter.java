/*
 * Shows the fields of one approval as cards in a RecyclerView, one row per ApproveDetailInfo in
 * the list the caller passes in. Each row takes the item's label as its title. The item's tag
 * decides how the value appears: as plain text, or as a grid of images built from a
 * comma-separated value. Tapping an image starts ImagePreviewActivity with the whole URL list and
 * the tapped index, and uses a shared-element transition from the tapped ImageView. The list is
 * kept by reference, so the row count and the rows follow whatever the caller later puts in it.
 */
package com.belvovio.propro.propro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApproveDetailInfoAdapter extends RecyclerView.Adapter<ApproveDetailInfoAdapter.MyHolder> {
    private Context                  context;
    private List<ApproveDetailInfo>  mApproveDetailInfos;
    private Activity                 activity;

    /**
     * context inflates the rows and starts the preview screen. activity is the Activity passed to
     * makeSceneTransitionAnimation when an image is tapped.
     */
    public ApproveDetailInfoAdapter(Context context, Activity activity, List<ApproveDetailInfo> ApproveDetailInfos) {
        this.context = context;
        this.activity = activity;
        mApproveDetailInfos = ApproveDetailInfos;

    }

    @NonNull
    @Override
    public ApproveDetailInfoAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_approve_detail_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.mTvTitle.setText(mApproveDetailInfos.get(position).getLabel());
        // Input, select and date-picker fields all show their default value as plain text and hide
        // the image grid. For any tag other than these three and el-upload, only the title is set.
        if (mApproveDetailInfos.get(position).getTag().equals("el-input") || mApproveDetailInfos.get(position).getTag().equals("el-select")
                || mApproveDetailInfos.get(position).getTag().equals("el-date-picker")) {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mNGL.setVisibility(View.GONE);
            holder.mTvContent.setText(mApproveDetailInfos.get(position).getDefaultValue());

        } else if (mApproveDetailInfos.get(position).getTag().equals("el-upload")) {
            holder.mTvContent.setVisibility(View.GONE);
            holder.mNGL.setVisibility(View.VISIBLE);
            // An empty value hides the grid as well, so the row shows only its title.
            if (!mApproveDetailInfos.get(position).getDefaultValue().equals("")) {
                // The value is split on commas into image URLs. For example, "a.jpg,b.jpg" gives
                // two entries. Arrays.asList returns a fixed-size list backed by the split array.
                List<String> images = Arrays.asList(mApproveDetailInfos.get(position).getDefaultValue().split(","));
                holder.mNGL.setListener(new OnItemPictureClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onItemPictureClick(int position, int currentPictureIndex, String url, List<String> urlList, ImageView imageView) {
                        // The position parameter shadows the bind position and comes from the
                        // grid. Together with the picture index, it tells ImagePreviewActivity
                        // which image to open first.
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                        intent.putExtra("start_item_position", position);
                        intent.putExtra("start_item_image_position", currentPictureIndex);
                        // The tapped ImageView's transition name is the shared-element key.
                        // getTransitionName needs API 21, which is why this callback is marked
                        // RequiresApi LOLLIPOP.
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(activity, imageView, imageView.getTransitionName());
                        context.startActivity(intent, activityOptions.toBundle());
                    }
                });
                // The grid is told which row it belongs to so it can report that position back in
                // clicks. It is also told not to show every image and to space images 5 apart, and
                // then it receives the URL list.
                holder.mNGL.setItemPosition(position);
                holder.mNGL.setIsShowAll(false);
                holder.mNGL.setSpacing(5f);
                holder.mNGL.setUrlList(images);
            } else {
                holder.mNGL.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mApproveDetailInfos.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching ViewBinder. The
     * fields are package-private so that the binder can assign them.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.nineTestlayout)
        NineGridTestLayout mNGL;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
