/*
 * Lists TaskDisposeRecord entries, one row per record. A row shows the staff name, an optional
 * check result, an optional remark, a state line and a nine-grid of images. Tapping an image
 * starts ImagePreviewActivity with the record's URL list and the tapped indices, using a
 * shared-element transition from the tapped ImageView. Inflating and starting activities use the
 * Context, while the transition is built from the Activity.
 */
package com.belvovio.propro.propro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.TaskDisposeRecord;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;

import java.util.ArrayList;
import java.util.List;

public class TaskDisposeAdapter extends RecyclerView.Adapter<TaskDisposeAdapter.MyHolder> {

    private Context context;
    /**
     * Used only for makeSceneTransitionAnimation, which requires an Activity rather than a plain
     * Context.
     */
    private Activity activity;
    private List<TaskDisposeRecord> mTaskDisposeRecords = new ArrayList<>();

    public TaskDisposeAdapter(Context context, Activity activity, List<TaskDisposeRecord> mTaskDisposeRecords) {
        this.context = context;
        this.activity = activity;
        this.mTaskDisposeRecords = mTaskDisposeRecords;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_task_dispose, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        holder.mTvTaskDisposeName.setText(mTaskDisposeRecords.get(i).getStaff_name());

        // Empty text hides the result view. The else branch must set it VISIBLE again, because a
        // recycled holder may still be hidden from an earlier record. equals is called on the
        // getter's value, so a null result would throw here.
        if(mTaskDisposeRecords.get(i).getCheck_result_text().equals("")) {
            holder.mTvTaskDisposeResult.setVisibility(View.GONE);
        } else {
            holder.mTvTaskDisposeResult.setVisibility(View.VISIBLE);
            holder.mTvTaskDisposeResult.setText(mTaskDisposeRecords.get(i).getCheck_result_text());
        }

        // Same hide/show rule as the check result: an empty remark hides the view, and any other
        // text makes it visible again for recycled rows.
        if(mTaskDisposeRecords.get(i).getRemark().equals(""))  {
            holder.mTvTaskDisposeRemark.setVisibility(View.GONE);
        }else {
            holder.mTvTaskDisposeRemark.setVisibility(View.VISIBLE);
            holder.mTvTaskDisposeRemark.setText(mTaskDisposeRecords.get(i).getRemark());
        }

        // State and handling text are combined as "state(handling)", e.g. "Done" and "Yes" give
        // "Done(Yes)".
        holder.mTvTaskDisposeStatus.setText(mTaskDisposeRecords.get(i).getTask_state_text() + "(" + mTaskDisposeRecords.get(i).getIs_handle_text()+")");

        // The grid is configured in full on every bind, because the holder may have shown another
        // record's images before.
        holder.mNGL.setIsShowAll(true);
        holder.mNGL.setSpacing(5.0F);
        holder.mNGL.setUrlList(mTaskDisposeRecords.get(i).getImgs());
        holder.mNGL.setListener(new OnItemPictureClickListener() {
            // getTransitionName is available only from API 21, hence the annotation on the
            // callback that calls it.
            @RequiresApi(api = 21)
            @Override
            public void onItemPictureClick(int itemPosition, int imagePosition, String url, List<String> urlList, ImageView imageView) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // putStringArrayListExtra takes only an ArrayList, so this cast works only when
                // the grid hands over an ArrayList; any other List type would throw
                // ClassCastException.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                intent.putExtra("start_item_position", itemPosition);
                intent.putExtra("start_item_image_position", imagePosition);
                // The tapped view's transition name is what pairs it with the matching view in the
                // preview screen for the animation.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, imageView.getTransitionName());
                context.startActivity(intent, options.toBundle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTaskDisposeRecords.size();
    }

    /**
     * Caches the row's views once per inflated row so binds only fill content.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        NineGridTestLayout mNGL;
        TextView mTvTaskDisposeName;
        TextView mTvTaskDisposeTime;
        TextView mTvTaskDisposeResult;
        TextView mTvTaskDisposeRemark;
        TextView mTvTaskDisposeStatus;

        public MyHolder(View itemView) {
            super(itemView);
            mNGL = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
            mTvTaskDisposeName = (TextView) itemView.findViewById(R.id.tv_staff_name);

            mTvTaskDisposeResult = (TextView) itemView.findViewById(R.id.tv_check_result);
            mTvTaskDisposeRemark = (TextView) itemView.findViewById(R.id.tv_dispose_remark);
            mTvTaskDisposeStatus = (TextView) itemView.findViewById(R.id.tv_dispose_status);
            mTvTaskDisposeTime = (TextView) itemView.findViewById(R.id.tv_task_dispose_time);
        }
    }
}
