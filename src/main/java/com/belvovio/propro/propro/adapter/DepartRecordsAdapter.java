/*
 * Shows cruise task records as cards, each with the creator's round avatar, name, place, time,
 * code, matter type and a grid of images. Tapping an image opens an image preview screen with a
 * shared-element transition from the tapped thumbnail. Tapping the card opens a check screen for
 * the record's task. Both actions start activities through the context, while the transition needs
 * the separate Activity passed to the constructor. Every bind assigns new listeners, so a recycled
 * holder acts on the record it last showed.
 */
package com.belvovio.propro.propro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.TaskCruiseList;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;
import com.belvovio.propro.propro.w_office.cruise.spot_cruise.SpotCruiseCheckActivity;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class DepartRecordsAdapter extends RecyclerView.Adapter<DepartRecordsAdapter.MyHolder> {

    private Context context;
    /**
     * This is used only to build the scene transition, so it must be a live Activity when an image
     * is tapped.
     */
    private Activity activity;
    private List<TaskCruiseList> mTaskCruiseLists;


    public DepartRecordsAdapter(Context context, Activity activity, List<TaskCruiseList> taskCruiseLists) {
        this.context = context;
        this.activity = activity;
        this.mTaskCruiseLists = taskCruiseLists;
    }

    @NonNull
    @Override
    public DepartRecordsAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_depart_records, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DepartRecordsAdapter.MyHolder holder, int position) {
        Glide.with(context).load(mTaskCruiseLists.get(position).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        holder.mTvName.setText(mTaskCruiseLists.get(position).getStaff_name());
        holder.mTvLocation.setText(mTaskCruiseLists.get(position).getLocation_name());
        holder.mTvCreateTime.setText(mTaskCruiseLists.get(position).getCreate_time());
        // Place and task title are joined with a slash, e.g. place "A" and title "B" show as
        // "A/B"; a null part shows as the text null.
        holder.mTvMatter.setText(mTaskCruiseLists.get(position).getLocation_name() + "/" + mTaskCruiseLists.get(position).getTask_title());
        holder.mTvCode.setText(mTaskCruiseLists.get(position).getCode());
        holder.mTvMatterType.setText(mTaskCruiseLists.get(position).getMatter_type_text());
        // The grid reports the row index and the picture index with the whole URL list and the
        // tapped ImageView; the preview receives both indices as its starting item and image.
        holder.mNGL.setListener(new OnItemPictureClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemPictureClick(int index, int pictureIndex, String i, final List<String> imagesize, final ImageView imageView) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // This cast succeeds only if the list the grid passes is an ArrayList.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) imagesize);
                intent.putExtra("start_item_position", index);
                intent.putExtra("start_item_image_position", pictureIndex);
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(activity, imageView, imageView.getTransitionName());
                context.startActivity(intent, optionsCompat.toBundle());
            }
        });
        // The grid is reconfigured on every bind because holders move between records; its URL
        // list is set last, after position, display flag and spacing.
        holder.mNGL.setItemPosition(position);
        holder.mNGL.setIsShowAll(false);
        holder.mNGL.setSpacing(5);
        holder.mNGL.setUrlList(mTaskCruiseLists.get(position).getImg_list());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task id and data of the record at the position from this bind go to the
                // check screen as extras.
                Intent intent = new Intent(context, SpotCruiseCheckActivity.class);
                intent.putExtra("taskId", mTaskCruiseLists.get(position).getTask_id());
                intent.putExtra("data", mTaskCruiseLists.get(position).getData());
                context.startActivity(intent);

            }
        });
    }


    @Override
    public int getItemCount() {
        return mTaskCruiseLists.size();
    }


    /**
     * Views are found once per holder with findViewById. Layout ids differ from field names, e.g.
     * mTvName is tv_create_by_name and mIvFace is iv_face_img.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;
        ImageView mIvFace;
        TextView mTvName;
        TextView mTvLocation;
        TextView mTvCreateTime;
        TextView mTvCode;
        TextView mTvMatter;
        TextView mTvMatterType;
        NineGridTestLayout mNGL;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face_img);
            mTvName = (TextView) itemView.findViewById(R.id.tv_create_by_name);
            mTvLocation = (TextView) itemView.findViewById(R.id.tv_community);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_by_time);
            mTvCode = (TextView) itemView.findViewById(R.id.tv_dispose_code);
            mTvMatter = (TextView) itemView.findViewById(R.id.tv_dispose_matter);
            mTvMatterType = (TextView) itemView.findViewById(R.id.tv_matter_type);
            mNGL = (NineGridTestLayout) itemView.findViewById(R.id.nineTestlayout);
        }
    }
}
