/*
 * Lists finished service requests, one card per SRFinishGroup, showing its code, time and content.
 * Each card also has a button that opens the dialler with the group's estate phone, an optional
 * horizontal strip of images and a nested vertical timeline of its steps. The type string chosen
 * by the caller decides the evaluation button: "0" hides it, and "1" shows it and routes its click
 * by the group's evaluate status. Each bind builds fresh layout managers and child adapters for
 * the two nested RecyclerViews, so nested state is not carried between rows.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.SRFinishChild;
import com.belvovio.propro.propro.bean.SRFinishGroup;
import com.belvovio.propro.propro.w_office.reparis_internal.EvaluateDetailActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.EvaluateSubmitActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SRFinishGroupAdapter extends RecyclerView.Adapter<SRFinishGroupAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<SRFinishGroup> mSrFinishGroups = new ArrayList<>();
    /**
     * Reassigned on every bind, so it only refers to the timeline adapter of the most recently
     * bound row.
     */
    private SRFinishChildAdapter mSrFinishChildAdapter;


    /**
     * Compared with equals in onBindViewHolder, so the constructor must receive a non-null value.
     */
    private String type = "";

    /**
     * Like mSrFinishChildAdapter, replaced on each bind that has images.
     */
    private ShowImgsRcAdapter mShowImgsRcAdapter;

    public SRFinishGroupAdapter(Context context,List<SRFinishGroup> SrFinishGroups, String type){
        this.context = context;
        this.mSrFinishGroups = SrFinishGroups;
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_sr_finish_group,parent,false);
        MyHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position){
        holder.mTvGroupCode.setText("编号："+mSrFinishGroups.get(position).getApply_code());
        holder.mTvGroupTime.setText("时间："+mSrFinishGroups.get(position).getCreate_time());
        holder.mTvGroupInfo.setText("问题内容："+mSrFinishGroups.get(position).getContent());


        holder.mBtCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the list at the position captured when this row was bound, not
                // at click time.
                callPhone(mSrFinishGroups.get(position).getEstate_phone());
            }
        });

        if (type.equals("0")) {
            holder.mBtEvalute.setVisibility(View.GONE);
        } else if (type.equals("1")) {
            holder.mBtEvalute.setVisibility(View.VISIBLE);

            // Status "0" sends the user to EvaluateSubmitActivity with only the group id; status
            // "1" opens EvaluateDetailActivity with both the id and the apply code. A null status
            // throws here.
            if (mSrFinishGroups.get(position).getEvaluate_status().equals("0")) {

                holder.mBtEvalute.setText("未评价");
                holder.mBtEvalute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EvaluateSubmitActivity.class);
                        intent.putExtra("id",mSrFinishGroups.get(position).getId());
                        context.startActivity(intent);
                    }
                });

            } else if (mSrFinishGroups.get(position).getEvaluate_status().equals("1")) {

                holder.mBtEvalute.setText("已评价");
                holder.mBtEvalute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EvaluateDetailActivity.class);
                        intent.putExtra("id",mSrFinishGroups.get(position).getId());
                        intent.putExtra("code",mSrFinishGroups.get(position).getApply_code());
                        context.startActivity(intent);
                    }
                });
            }
        }

        // Rows without images hide the whole image container; otherwise a horizontal manager and a
        // ShowImgsRcAdapter over this group's image list are attached. getmImgs must not return
        // null.
        if (mSrFinishGroups.get(position).getmImgs().isEmpty()){
            holder.mRlayImgs.setVisibility(View.GONE);
        }else {
            holder.mRlayImgs.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRclvImgs.setLayoutManager(manager);
            mShowImgsRcAdapter = new ShowImgsRcAdapter(context,mSrFinishGroups.get(position).getmImgs());
            holder.mRclvImgs.setAdapter(mShowImgsRcAdapter);
        }


        // reverse a copy so rebinding the same row keeps the newest-first order
        List<SRFinishChild> children = new ArrayList<>(mSrFinishGroups.get(position).getmSrFinishChildren());
        // For steps [A, B, C] the timeline shows C, B, A, and SRFinishChildAdapter highlights C at
        // position 0; the group's own list stays untouched.
        Collections.reverse(children);
        // A new vertical manager is created per bind because a LayoutManager can only be attached
        // to one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mRclvSrFinishGroup.setLayoutManager(manager);
        mSrFinishChildAdapter = new SRFinishChildAdapter(context, children);
        holder.mRclvSrFinishGroup.setAdapter(mSrFinishChildAdapter);

    }

    @Override
    public int getItemCount() {
        return mSrFinishGroups.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvGroupCode;
        TextView mTvGroupTime;
        TextView mTvGroupInfo;
        Button mBtCallPhone;
        RecyclerView mRclvSrFinishGroup;
        RecyclerView mRclvImgs;
        RelativeLayout mRlayImgs;
        Button mBtEvalute;
        public MyHolder(View itemView){
            super(itemView);
            mTvGroupCode = (TextView)itemView.findViewById(R.id.tv_problem_code);
            mTvGroupTime = (TextView)itemView.findViewById(R.id.tv_problem_time);
            mTvGroupInfo = (TextView)itemView.findViewById(R.id.tv_problem_info);
            mBtCallPhone = (Button)itemView.findViewById(R.id.bt_call_property);
            mRclvImgs = (RecyclerView)itemView.findViewById(R.id.rclv_imgs);
            mRlayImgs = (RelativeLayout)itemView.findViewById(R.id.rlay_images);
            mRclvSrFinishGroup = (RecyclerView)itemView.findViewById(R.id.rclv_sr_finish_group);
            mBtEvalute = (Button)itemView.findViewById(R.id.bt_evaluate);

        }

    }

    /**
     * ACTION_DIAL only pre-fills the dialler and does not place the call, so it needs no call
     * permission.
     */
    public void callPhone(String phone) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        //跳转系统拨号界面
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
