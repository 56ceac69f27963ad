/*
 * Lists monitor channels as cards in a RecyclerView, each showing a MonitorList record's channel
 * name. Tapping a card opens CameraLiveActivity and passes the record's id as the "id" extra. The
 * list is the caller's own instance, so the row count and contents follow it after notify calls.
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
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MonitorList;
import com.belvovio.propro.propro.w_loT.monitor.camera_live.CameraLiveActivity;

import java.util.List;

public class MonitoringListAdapter extends RecyclerView.Adapter<MonitoringListAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference; the caller must notify the adapter after changing it.
     */
    private List<MonitorList> mMonitorLists;

    public MonitoringListAdapter(Context context, List<MonitorList> monitorLists) {
        this.context = context;
        mMonitorLists = monitorLists;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the inflated card itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_monitor, parent, false));
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Only the channel name is shown; the id is used only when the card is tapped.
        holder.mTvName.setText(mMonitorLists.get(position).getChannel_name());
        // 点击事件
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CameraLiveActivity.class);
                // CameraLiveActivity reads the record to play from this "id" extra.
                intent.putExtra("id", mMonitorLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 数据的数量
     */
    @Override
    public int getItemCount() {
        // Reads the live size of the shared list.
        return mMonitorLists.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            // Ids must exist in item_monitor or the field is null and binding throws.
            mTvName = view.findViewById(R.id.tv_name);
            mCvItem = view.findViewById(R.id.cv_item);
        }
    }

}
