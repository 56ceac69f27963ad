/*
 * Lists service requests waiting to be assigned, one card per SRWaitDistributionList, built the
 * same way as SRFinishGroupAdapter but without the evaluation button or step timeline. Each card
 * shows code, time and content and lets the user open the dialler with the item's estate phone. A
 * horizontal strip of the item's images appears only when there are any. Image taps are handled by
 * the nested ShowImgsRcAdapter, which opens an image dialog.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.SRWaitDistributionList;

import java.util.ArrayList;
import java.util.List;

public class SRWaitDistributionAdapter extends RecyclerView.Adapter<SRWaitDistributionAdapter.MyHolder> {

    /**
     * Replaced by the caller's list in the constructor and read directly by each bind, so changes
     * to it need a notify call.
     */
    private List<SRWaitDistributionList> mSrWaitDistributionLists = new ArrayList<>();
    private List<String> mImgs = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Reassigned on every bind with images, so it refers only to the last such row's image
     * adapter.
     */
    private ShowImgsRcAdapter mShowImgsRcAdapter;

    public SRWaitDistributionAdapter(Context context, List<SRWaitDistributionList> mSrWaitDistributionLists) {
        this.context = context;
        this.mSrWaitDistributionLists = mSrWaitDistributionLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent and attachToRoot false, so the card keeps the width and margins its
        // layout declares inside the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_sr_wait_distribution, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvProblemCode.setText("编号：" + mSrWaitDistributionLists.get(position).getApply_code());
        holder.mTvProblemTime.setText("时间：" + mSrWaitDistributionLists.get(position).getCreate_time());
        holder.mTvProblemInfo.setText("问题内容：" + mSrWaitDistributionLists.get(position).getContent());

        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.mBtCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time to pick the phone number.
                callPhone(mSrWaitDistributionLists.get(position).getEstate_phone());
            }
        });

        // An empty image list hides the container. For a row with three images, the horizontal
        // manager lays the three thumbnails side by side and the strip scrolls if they overflow.
        // The manager is rebuilt each time because one LayoutManager cannot serve two
        // RecyclerViews.
        if (mSrWaitDistributionLists.get(position).getmImgs().isEmpty()){
            holder.mRlayImgs.setVisibility(View.GONE);
        }else {
            holder.mRlayImgs.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRclvImgs.setLayoutManager(manager);
            mShowImgsRcAdapter = new ShowImgsRcAdapter(context,mSrWaitDistributionLists.get(position).getmImgs());
            holder.mRclvImgs.setAdapter(mShowImgsRcAdapter);
        }

    }

    @Override
    public int getItemCount() {
        return mSrWaitDistributionLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvProblemTime;
        TextView mTvProblemCode;
        TextView mTvProblemInfo;
        RecyclerView mRclvImgs;
        RelativeLayout mRlayImgs;
        Button mBtCallPhone;
        CardView mCvItems;

        public MyHolder(View itemView) {
            super(itemView);
            mTvProblemTime = (TextView) itemView.findViewById(R.id.tv_problem_time);
            mTvProblemCode = (TextView) itemView.findViewById(R.id.tv_problem_code);
            mTvProblemInfo = (TextView) itemView.findViewById(R.id.tv_problem_info);
            mRclvImgs = (RecyclerView) itemView.findViewById(R.id.rclv_imgs);
            mRlayImgs =(RelativeLayout) itemView.findViewById(R.id.rlay_images);
            mBtCallPhone = (Button) itemView.findViewById(R.id.bt_call_property);
            mCvItems = (CardView)itemView.findViewById(R.id.cv_item);
        }
    }

    /**
     * Pre-fills the number in the dialler without placing a call; the phone string is passed to
     * Uri.parse after a tel: prefix.
     */
    public void callPhone(String phone) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        //跳转系统拨号界面
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
