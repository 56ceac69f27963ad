/*
 * Shows chosen members as rows with a name, a circular avatar loaded by Glide and a small icon
 * whose use depends on a mode string. In mode "0" the icon marks rows flagged in a parallel list
 * of strings; in mode "1" it is a delete icon, and tapping it asks for confirmation before
 * removing the member from MyApplication's data and from the shown list. The list passed in is
 * held and changed directly, so removals and refresh clears reach the caller that owns it.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class WriteWorkReportMenbersAdapter extends RecyclerView.Adapter<WriteWorkReportMenbersAdapter.MyHolder> {

    private Context context;
    private MyApplication mApplication;
    /**
     * Only "0" and "1" are handled in binding; any other value leaves the icon as the recycled row
     * last set it.
     */
    private String mType = "0";
    /**
     * Per-row flags parallel to the member list; in mode "0" it needs at least as many entries as
     * there are members, since binding reads it by the same position.
     */
    private List<String> mPositions = new ArrayList<>();
    private List<AZAddressBook> mAzAddressBooks;

    /**
     * Leaves mPositions empty, so mode "0" with this constructor fits only an empty member list.
     */
    public WriteWorkReportMenbersAdapter(Context context, MyApplication application, List<AZAddressBook> azAddressBooks, String type) {
        this.context = context;
        mAzAddressBooks = azAddressBooks;
        mApplication = application;
        mType = type;
    }
    public WriteWorkReportMenbersAdapter(Context context, MyApplication application, List<AZAddressBook> azAddressBooks, String type, List<String> positons) {
        this.context = context;
        mAzAddressBooks = azAddressBooks;
        mApplication = application;
        mType = type;
        mPositions = positons;
    }
    /**
     * Clears the old list in place unless it is the new list itself, which also empties the list
     * the caller passed in before. It then adopts the new list without copying it.
     */
    public void refresh(List<AZAddressBook> azAddressBooks){
        if(mAzAddressBooks != azAddressBooks && !mAzAddressBooks.isEmpty()){
            mAzAddressBooks.clear();
        }
        Log.e("workreport3", azAddressBooks.size()+"");
        mAzAddressBooks = azAddressBooks;
        // Rebinds every row, while mPositions is left as it was, so in mode "0" its flags must
        // already match the new list's positions.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_write_work_report_members, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        if(mType.equals("0")){//选择模式：按mPositions决定是否显示选择图标
            if(mPositions.get(position).equals("0")){
                holder.mIvDel.setVisibility(View.GONE);
            }else{
                holder.mIvDel.setBackgroundResource(R.drawable.daily_record_members_choose);
                holder.mIvDel.setVisibility(View.VISIBLE);
            }
        }else if (mType.equals("1")){//显示删除图标
            holder.mIvDel.setBackgroundResource(R.drawable.del);
            holder.mIvDel.setVisibility(View.VISIBLE);
        }
        holder.mTvName.setText(mAzAddressBooks.get(position).getName());
        // The avatar goes through GlideCircleTransform before it is placed in the face view.
        Glide.with(context).load(mAzAddressBooks.get(position).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        // Attached in every mode, but the handler does nothing in mode "0", so only other modes
        // can delete.
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mType.equals("0")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("是否删除" + mAzAddressBooks.get(position).getName());
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mApplication.removeData(mAzAddressBooks.get(position));//先从全局数据中移除，再删除列表项
                            mAzAddressBooks.remove(position);
                            // notifyItemRemoved animates the removal and notifyItemRangeChanged
                            // rebinds the rows from position on, so their listeners capture the
                            // shifted positions; without it a later row would keep its old index.
                            // Example: removing index 1 of three moves the former index 2 to index
                            // 1.
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, getItemCount());
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAzAddressBooks.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvName;
        ImageView mIvFace, mIvDel;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mIvDel = itemView.findViewById(R.id.iv_del);
        }
    }

}
