/*
 * Binds each processing record of a work order to a card showing its status, operator, creation
 * and handling times, remark and an image grid. onBindViewHolder reads every text field and the
 * image URLs from the TakeOrderDetailList at the bound position and sets up the
 * NineGridTestLayout. Picture clicks in the grid open ImagePreviewActivity with a shared-element
 * transition on the tapped image. The Activity is kept next to the Context because the transition
 * options have to be built from an Activity. The list is held by reference, so the caller's later
 * changes appear once the adapter is notified.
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

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.TakeOrderDetailList;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单处理详情适配器
 */
public class WorkOrderTakeDetailAdapter extends RecyclerView.Adapter<WorkOrderTakeDetailAdapter.MyHolder> {

    private Context context;
    /**
     * Needed by makeSceneTransitionAnimation, which builds its options from an Activity rather
     * than a plain Context.
     */
    private Activity activity;
    /**
     * Backing rows for the adapter; getItemCount returns its size, so it must not be null.
     */
    private List<TakeOrderDetailList> mTakeOrderDetailLists;


    public WorkOrderTakeDetailAdapter(Context context, Activity activity, List<TakeOrderDetailList> mTakeOrderDetailLists) {
        this.context = context;
        this.activity = activity;
        this.mTakeOrderDetailLists = mTakeOrderDetailLists;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_take_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Every text field is set on each bind, so a recycled holder never keeps the previous
        // row's texts.
        holder.mTvStatus.setText(mTakeOrderDetailLists.get(position).getDetail_type_text());
        holder.mTvString1.setText(mTakeOrderDetailLists.get(position).getOperator_name());
        holder.mTvString2.setText(mTakeOrderDetailLists.get(position).getCreate_time());
        holder.mTvString3.setText(mTakeOrderDetailLists.get(position).getHandle_time());
        holder.mTvString4.setText(mTakeOrderDetailLists.get(position).getRemark());

        // The listener is replaced on each bind; the row index it later receives comes from
        // setItemPosition below, not from this closure.
        holder.mNGL.setListener(new OnItemPictureClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemPictureClick(int index, int clickPosition, String url, List<String> urlList, ImageView sharedImageView) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // The cast requires urlList to really be an ArrayList, because
                // putStringArrayListExtra only accepts that type.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                intent.putExtra("start_item_position", index);
                intent.putExtra("start_item_image_position", clickPosition);
                // The tapped view's transition name is the name the preview screen must match.
                // getTransitionName exists only from API 21, which is why the callback carries
                // RequiresApi.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedImageView, sharedImageView.getTransitionName());
                context.startActivity(intent, compat.toBundle());//5.0以上版本
            }
        });
        // Tells the grid which row it belongs to, so its picture clicks report this position as
        // index.
        holder.mNGL.setItemPosition(position);
        holder.mNGL.setIsShowAll(true);//显示所有图片
        holder.mNGL.setSpacing(5);
        holder.mNGL.setUrlList(mTakeOrderDetailLists.get(position).getImageList());

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    @Override
    public int getItemCount() {
        return mTakeOrderDetailLists.size();
    }


    /**
     * Caches the row's child views once per inflation, so binding does not repeat findViewById
     * lookups.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvString1;
        TextView mTvString2;
        TextView mTvString3;
        TextView mTvString4;
        NineGridTestLayout mNGL;
        TextView mTvStatus;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvString1 = itemView.findViewById(R.id.tv_string1);
            mTvString2 = itemView.findViewById(R.id.tv_string2);
            mTvString3 = itemView.findViewById(R.id.tv_string3);
            mTvString4 = itemView.findViewById(R.id.tv_string4);
            mTvString4 = itemView.findViewById(R.id.tv_string4);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mNGL = itemView.findViewById(R.id.nineTestlayout);
        }
    }
}
