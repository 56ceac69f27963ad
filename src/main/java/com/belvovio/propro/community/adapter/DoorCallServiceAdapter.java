/*
 * Lists key and value pairs as intercom contacts: each row shows the key. Tapping a row's call
 * view passes its position and value to the registered CallLisener. The adapter is the one click
 * listener for every row and finds the row from the view's tag. The last row gets a rounded bottom
 * background. Other rows get back the default background saved when their holder was made.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.BaseKY;

import java.util.ArrayList;
import java.util.List;

public class DoorCallServiceAdapter extends RecyclerView.Adapter<DoorCallServiceAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<BaseKY> mCalls=new ArrayList<>();

    public DoorCallServiceAdapter(Context context, List<BaseKY> mCalls) {
        this.context = context;
        this.mCalls=mCalls;

    }

    @Override
    public void onClick(View v) {
        if (mCallLisener != null){
            mCallLisener.callAudio(v,(int)v.getTag(),mCalls.get((int)v.getTag()).getValue());
        }
    }

    public interface CallLisener{
        /**
         * Receives the tapped view, its row position and that row's value as the number to call.
         */
        void callAudio(View view,int position,String telNum);
    }

    private CallLisener mCallLisener;

    public void setCallLisener(CallLisener callLisener){
        mCallLisener=callLisener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_door_call_service,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvCsLinker.setText(mCalls.get(position).getKey());
        holder.mTvCsCall.setOnClickListener(this);
        // Reset on every bind, so a recycled view reports the position it now shows.
        holder.mTvCsCall.setTag(position);
        // Example: with three items, only position 2 gets the bottom drawable. The else branch
        // restores the saved default, so a recycled view that was once the last row loses it.
        if (position == (mCalls.size()-1)){
            Log.e("caaaaaa",position+"****"+(mCalls.size()-1));
            holder.mRlayBg.setBackgroundResource(R.drawable.corner_bg_open_door_call_bottom);
        } else {
            holder.mRlayBg.setBackgroundDrawable(holder.mDefaultBg);
        }
    }

    @Override
    public int getItemCount() {
        return mCalls.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{

        TextView mTvCsLinker;
        TextView mTvCsCall;
        RelativeLayout mRlayBg;
        /**
         * Taken from the inflated layout before any bind changes it.
         */
        Drawable mDefaultBg;
        public MyHolder(View itemView) {
            super(itemView);
            mTvCsLinker=(TextView)itemView.findViewById(R.id.tv_csLinker);
            mTvCsCall=(TextView)itemView.findViewById(R.id.tv_voice_intercom);
            mRlayBg=(RelativeLayout)itemView.findViewById(R.id.rlay_bg);
            mDefaultBg=mRlayBg.getBackground();
        }
    }

}
