/*
 * Renders check-in records as a vertical timeline in a RecyclerView. In today's mode it adds one
 * extra row after the records, holding a check-in button with a ticking clock and a
 * location-status label. onBindViewHolder chooses how a row looks from its position relative to
 * the list size, and getItemCount adds the extra row. onClick forwards taps to two caller-supplied
 * listeners, using the position stored in each view's tag. The adapter registers itself through
 * AppConstants so getDate can receive a location result or a permission change and rebind only the
 * button row, while one background thread in mClockThread posts the time to mHandler every second.
 */
package com.belvovio.propro.propro.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.SignNewList;
import com.belvovio.propro.util.LocationisPermissionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener so one instance serves every row's update link and button, and
 * IDNotifyListener so AppConstants can push updates into getDate.
 */
public class SignNew2Adapter extends RecyclerView.Adapter<SignNew2Adapter.MyHolder>
        implements View.OnClickListener, IDNotifyListener {

    /**
     * Used for inflating rows, reading colours and checking location permissions.
     */
    private Context context;
    /**
     * Read only by the permission request in getPersimmions.
     */
    private Activity activity;
    /**
     * Stored as passed. Positions 0 to size-1 map to records, and in today's mode position size is
     * the button row.
     */
    private List<SignNewList> mSignNewLists;
    /**
     * Chooses today's mode (records plus a button row) or history mode (records only). It must be
     * non-null because it is unboxed in if tests.
     */
    private Boolean isToday=false;
    /**
     * Replaced on each bind of the button row by a handler tied to that row's holder. The clock
     * thread reads this field on every tick, so its ticks always go to the newest handler.
     */
    private Handler mHandler;
    /**
     * Holds at most one clock thread. It is interrupted before being replaced and again on detach.
     */
    private Thread mClockThread;
    /**
     * Last location result delivered under the "refreshBt" key. It is matched against "Normal",
     * "Outside" and "CrossProject" when the button row is bound.
     */
    private String mLocationResult="";

    /**
     * Request code passed to requestPermissions so the result callback can be matched to this
     * request.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Null until a setter is called; onClick checks for null before forwarding.
     */
    private OnItemBtClickListener onItemBtClickListener;
    private OnItemSignClickListener onItemSignClickListener;

    //define the interface
    public interface OnItemBtClickListener {
        /**
         * Called with the adapter position read from the tapped update link's tag.
         */
        void onItemClick(int position_update);
    }
    public interface OnItemSignClickListener {
        /**
         * Called with the adapter position of the tapped check-in button. In today's mode this
         * equals the record count.
         */
        void onItemClick(int position_sign_bt);
    }
    /**
     * Registers this adapter under the key "SignNew2Adapter" so later notifications reach getDate.
     * The handler passed in is kept only until the button row is first bound, which replaces it.
     */
    public SignNew2Adapter(final Context context, List<SignNewList> signNewLists,Boolean isToday,Handler handler){
        this.context=context;
        this.mSignNewLists=signNewLists;
        this.isToday=isToday;
        this.mHandler=handler;


        AppConstants.setNotifyListener("SignNew2Adapter", this);
    }


    /**
     * Both clickable views carry their adapter position as an Integer tag. The tags are set only
     * in today's mode; in history mode both views are hidden, so they receive no taps.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_sign) {
            int position_update = (Integer) v.getTag();
            if (onItemBtClickListener != null) {
                onItemBtClickListener.onItemClick(position_update);
            }

        } else if (v.getId() == R.id.rlay_sign){
            int posirion_sign_bt=(Integer) v.getTag();
            if(onItemSignClickListener !=null){
                onItemSignClickListener.onItemClick(posirion_sign_bt);
            }
        }
    }


    /**
     * Every row uses the same layout and view type. This adapter is attached as click listener
     * once per holder, and the position is read from the tag at click time, so a recycled holder
     * reports its current position.
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater=LayoutInflater.from(context);
        View view =inflater.inflate(R.layout.item_sign_new,parent,false);
        MyHolder myHolder =new MyHolder(view);
        myHolder.mTvSignUpdate.setOnClickListener(this);
        myHolder.mRlaySign.setOnClickListener(this);
        return myHolder;
    }


    /**
     * All three row kinds share one view type, so every branch sets visibility explicitly; a
     * recycled holder may still carry the state of another kind of row. HandlerLeak is suppressed
     * for the anonymous Handler subclasses, and API 23 is required by getPersimmions.
     */
    @SuppressLint("HandlerLeak")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {

        if(isToday){
            // Tags are refreshed on every bind so that clicks on a recycled holder report the
            // position it now shows.
            holder.mTvSignUpdate.setTag(position);
            holder.mRlaySign.setTag(position);
            // (position+1)%2 is 1 for even positions and 0 for odd ones, e.g. position 0 gives 1
            // and position 1 gives 0. Both branches below set the same label.
            final int type=(position+1) %2;

            if(type != 0){
                holder.mTvSignType.setText("打卡");
            }else {
                holder.mTvSignType.setText("打卡");
            }

            // With no records, getItemCount is 1 and the only row falls to the else branch as a
            // lone check-in button.
            if(mSignNewLists.size()>0){
                // The first record shows the update link only when it is also the last record,
                // i.e. the list has one entry.
                if(position==0){
                    if(mSignNewLists.size()==1){
                        holder.mTvSignUpdate.setVisibility(View.VISIBLE);
                    }else {
                        holder.mTvSignUpdate.setVisibility(View.GONE);
                    }
                    // The top connector is hidden because nothing sits above. The bottom one stays
                    // because at least the button row follows.
                    holder.mVTop.setVisibility(View.INVISIBLE);
                    holder.mVBottom.setVisibility(View.VISIBLE);
                    holder.mLlayLocation.setVisibility(View.VISIBLE);
                    holder.mTvSignTime.setVisibility(View.VISIBLE);
                    holder.mRlaySign.setVisibility(View.GONE);

                    holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot);

                    // substring(11) keeps the check time from the twelfth character on. A string
                    // shorter than 11 characters throws StringIndexOutOfBoundsException.
                    holder.mTvSignTime.setText("打卡时间：" + mSignNewLists.get(position).getUserCheckTime().substring(11));
                    holder.mTvProject.setText(mSignNewLists.get(position).getCheckProjectName());
                    holder.mTvSignAddress.setText(mSignNewLists.get(position).getUserAddress());

                    // "Outside" hides the project row, while "CrossProject" and every other value
                    // show it. getLocationResult must be non-null or equals throws.
                    if(mSignNewLists.get(position).getLocationResult().equals("Outside")){
                        holder.mTvOutSide.setVisibility(View.VISIBLE);
                        holder.mTvOutSide.setText("外勤");
                        holder.mLlayProject.setVisibility(View.GONE);
                        holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color));
                        holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_outside);
                        holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.app_color));
                        holder.mTvProject.setTextColor(context.getResources().getColor(R.color.app_color));
                    } else if (mSignNewLists.get(position).getLocationResult().equals("CrossProject")) {
                        holder.mTvOutSide.setVisibility(View.VISIBLE);
                        holder.mTvOutSide.setText("跨项目");
                        holder.mLlayProject.setVisibility(View.VISIBLE);
                        holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                        holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_cross_project);
                        holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                        holder.mTvProject.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                    } else {
                        holder.mTvOutSide.setVisibility(View.VISIBLE);
                        holder.mLlayProject.setVisibility(View.VISIBLE);
                        holder.mTvOutSide.setText("正常");
                        holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color_1));
                        holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_normal);
                        holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.app_color_1));
                        holder.mTvProject.setTextColor(context.getResources().getColor(R.color.app_color_1));
                    }
                } else if (position==mSignNewLists.size()){

                    holder.mTvSignTime.setVisibility(View.GONE);
                    holder.mTvSignUpdate.setVisibility(View.GONE);
                    holder.mLlayLocation.setVisibility(View.GONE);
                    holder.mLlayProject.setVisibility(View.GONE);
                    holder.mVTop.setVisibility(View.VISIBLE);
                    holder.mVBottom.setVisibility(View.INVISIBLE);
                    holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot);
                    holder.mRlaySign.setVisibility(View.VISIBLE);

                    // new Handler() binds to the looper of the thread running onBindViewHolder,
                    // which is the main thread, so handleMessage may touch mTvTimeNow. Replacing
                    // the field redirects ticks from a thread that is already running.
                    mHandler=new Handler(){
                        public void handleMessage(Message msg) {
                            String mTime=(String)msg.obj;
                            holder.mTvTimeNow.setText(mTime);
                        }
                    };
                    // The thread formats HH:mm:ss, posts it with what 100 and sleeps one second.
                    // An interrupt during sleep lands in the catch and ends the loop. An interrupt
                    // that arrives while formatting leaves the flag set, so the next sleep throws
                    // at once.
                    Thread thread=new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                while (true){
                                    String mTime_now=new SimpleDateFormat("HH:mm:ss").format(new Date());
                                    mHandler.sendMessage(mHandler.obtainMessage(100,mTime_now));
                                    Thread.sleep(1000);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Interrupting the previous thread keeps at most one clock running, however
                    // often this row is rebound.
                    if(mClockThread!=null){
                        mClockThread.interrupt();
                    }
                    mClockThread=thread;
                    thread.start();

                    // When location services are off, the button shows the sign_new_3 style no
                    // matter what the permissions or mLocationResult are.
                    if(!LocationisPermissionUtil.isLocationEnabled(context)){
                        holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_3);
                        holder.mTvSignTypeBt.setText("无法定位");
                    }else {
                        // With both permissions, the button style follows mLocationResult. A value
                        // matching none of the three cases leaves the background and label as the
                        // layout or a previous bind left them.
                        if(getPersimmions()){
                            switch (mLocationResult){
                                case "Normal":
                                    holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_1);
                                    // type only picks between two identical labels, so "Normal"
                                    // always shows the same text.
                                    if(type != 0){
                                        holder.mTvSignTypeBt.setText("打卡");
                                    }else {
                                        holder.mTvSignTypeBt.setText("打卡");
                                    }
                                    break;
                                case "Outside":
                                    holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_2);
                                    holder.mTvSignTypeBt.setText("外勤打卡");
                                    break;
                                case "CrossProject":
                                    holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_4);
                                    holder.mTvSignTypeBt.setText("跨项目打卡");
                                    break;
                            }

                        }else {
                            // Missing location permission is shown the same way as location
                            // services being off.
                            holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_3);
                            holder.mTvSignTypeBt.setText("无法定位");
                        }
                    }

                } else {
                    //中间部分
                    holder.mRlaySign.setVisibility(View.GONE);
                    // Middle records show both connectors, so the timeline runs through them.
                    holder.mTvSignTime.setVisibility(View.VISIBLE);
                    holder.mVTop.setVisibility(View.VISIBLE);
                    holder.mVBottom.setVisibility(View.VISIBLE);
                    holder.mTvSignTime.setText("打卡时间：" + mSignNewLists.get(position).getUserCheckTime().substring(11));
                    holder.mLlayLocation.setVisibility(View.VISIBLE);
                    holder.mTvSignAddress.setText(mSignNewLists.get(position).getUserAddress());
                    holder.mTvProject.setText(mSignNewLists.get(position).getCheckProjectName());
                    if (mSignNewLists.get(position).getLocationResult().equals("Outside")) {
                        holder.mTvOutSide.setVisibility(View.VISIBLE);
                        holder.mTvOutSide.setText("外勤");
                        holder.mLlayProject.setVisibility(View.GONE);
                        holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color));
                        holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_outside);
                        holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.app_color));
                        holder.mTvProject.setTextColor(context.getResources().getColor(R.color.app_color));
                    } else if (mSignNewLists.get(position).getLocationResult().equals("CrossProject")) {
                        holder.mTvOutSide.setVisibility(View.VISIBLE);
                        holder.mTvOutSide.setText("跨项目");
                        holder.mLlayProject.setVisibility(View.VISIBLE);
                        holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                        holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_cross_project);
                        holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                        holder.mTvProject.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                    } else {
                        holder.mTvOutSide.setVisibility(View.VISIBLE);
                        holder.mLlayProject.setVisibility(View.VISIBLE);
                        holder.mTvOutSide.setText("正常");
                        holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color_1));
                        holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_normal);
                        holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.app_color_1));
                        holder.mTvProject.setTextColor(context.getResources().getColor(R.color.app_color_1));
                    }
                    // Only the last record gets the update link. With 3 records, position 2 shows
                    // it and position 1 hides it. Position 0 is handled by the earlier branch.
                    if(position==mSignNewLists.size()-1){
                        holder.mTvSignUpdate.setVisibility(View.VISIBLE);
                    }else {
                        holder.mTvSignUpdate.setVisibility(View.GONE);
                    }
                }
            }else {

                //  第一条打卡
                holder.mTvSignTime.setVisibility(View.GONE);
                // The lone button row has nothing above or below, so both connectors are invisible
                // and no record details show.
                holder.mTvSignUpdate.setVisibility(View.GONE);
                holder.mLlayLocation.setVisibility(View.GONE);
                holder.mLlayProject.setVisibility(View.GONE);
                holder.mVTop.setVisibility(View.INVISIBLE);
                holder.mVBottom.setVisibility(View.INVISIBLE);
                holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot);
                holder.mRlaySign.setVisibility(View.VISIBLE);

                // Same clock setup as the button row above: a new handler for this holder, then
                // one replacement thread.
                mHandler=new Handler(){
                    public void handleMessage(Message msg) {
                        String mTime=(String)msg.obj;
                        holder.mTvTimeNow.setText(mTime);
                    }
                };
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (true){
                                String mTime_now=new SimpleDateFormat("HH:mm:ss").format(new Date());
                                mHandler.sendMessage(mHandler.obtainMessage(100,mTime_now));
                                Thread.sleep(1000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                if(mClockThread!=null){
                    mClockThread.interrupt();
                }
                mClockThread=thread;
                thread.start();

                // Same location and permission logic as the button row above.
                if(!LocationisPermissionUtil.isLocationEnabled(context)){
                    holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_3);
                    holder.mTvSignTypeBt.setText("无法定位");
                }else {
                    if(getPersimmions()){
                        switch (mLocationResult){
                            case "Normal":
                                holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_1);
                                if(type != 0){
                                    holder.mTvSignTypeBt.setText("打卡");
                                }else {
                                    holder.mTvSignTypeBt.setText("打卡");
                                }
                                break;
                            case "Outside":
                                holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_2);
                                holder.mTvSignTypeBt.setText("外勤打卡");
                                break;
                            case "CrossProject":
                                holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_4);
                                holder.mTvSignTypeBt.setText("跨项目打卡");
                                break;
                        }
                    }else {
                        holder.mRlaySign.setBackgroundResource(R.drawable.sign_new_3);
                        holder.mTvSignTypeBt.setText("无法定位");
                    }
                }

            }

        }else {
            // History mode has no button row; every position is a record and the update link is
            // always hidden.
            holder.mTvSignTime.setVisibility(View.VISIBLE);
            holder.mTvSignUpdate.setVisibility(View.GONE);
            holder.mLlayLocation.setVisibility(View.VISIBLE);

            // Both connectors start visible and are trimmed below for the first and last
            // positions.
            holder.mVTop.setVisibility(View.VISIBLE);
            holder.mVBottom.setVisibility(View.VISIBLE);

            holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot);
            holder.mRlaySign.setVisibility(View.GONE);

            holder.mTvSignTime.setText("打卡时间：" + mSignNewLists.get(position).getUserCheckTime().substring(11));
            holder.mTvProject.setText(mSignNewLists.get(position).getCheckProjectName());
            holder.mTvSignAddress.setText(mSignNewLists.get(position).getUserAddress());

            if(mSignNewLists.get(position).getLocationResult().equals("Outside")){
                holder.mTvOutSide.setVisibility(View.VISIBLE);
                holder.mLlayProject.setVisibility(View.GONE);
                holder.mTvOutSide.setText("外勤");
                holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color));
                holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_outside);
                holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.app_color));
                holder.mTvProject.setTextColor(context.getResources().getColor(R.color.app_color));
            } else if (mSignNewLists.get(position).getLocationResult().equals("CrossProject")) {
                holder.mTvOutSide.setVisibility(View.VISIBLE);
                holder.mTvOutSide.setText("跨项目");
                holder.mLlayProject.setVisibility(View.VISIBLE);
                holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_cross_project);
                holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                holder.mTvProject.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
            } else {
                holder.mTvOutSide.setVisibility(View.VISIBLE);
                holder.mLlayProject.setVisibility(View.VISIBLE);
                holder.mTvOutSide.setText("正常");
                holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color_1));
                holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_normal);
                holder.mTvSignAddress.setTextColor(context.getResources().getColor(R.color.app_color_1));
                holder.mTvProject.setTextColor(context.getResources().getColor(R.color.app_color_1));
            }

            // With 1 record, both connectors are hidden. With 3, position 0 hides the top,
            // position 2 hides the bottom and position 1 keeps both. A single record never reaches
            // the else-if, so its bottom is handled here.
            if(position==0){
                holder.mVTop.setVisibility(View.INVISIBLE);
                if(mSignNewLists.size()==1){
                    holder.mVBottom.setVisibility(View.INVISIBLE);
                }else {
                    holder.mVBottom.setVisibility(View.VISIBLE);
                }
            }
            else if(position == mSignNewLists.size()-1){
                holder.mVTop.setVisibility(View.VISIBLE);
                holder.mVBottom.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * Today's mode adds one row for the check-in button, e.g. 3 records give 4 rows and 0 records
     * give 1.
     */
    @Override
    public int getItemCount() {
        int mCount=0;
        if(isToday){
            mCount = mSignNewLists.size()+1;
        }else {
            mCount = mSignNewLists.size();
        }
        return mCount;
    }

    /**
     * Stops the clock thread when the adapter leaves its RecyclerView. Setting the field to null
     * means a later bind starts a fresh thread without interrupting a dead one.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(mClockThread!=null){
            mClockThread.interrupt();
            mClockThread=null;
        }
    }


    /**
     * Looks up every child view once per inflated row so binding avoids repeated findViewById. The
     * fields are package-private so the adapter can read them directly.
     */
    static class MyHolder extends RecyclerView.ViewHolder{

        TextView mTvSignType,mTvSignTime,mTvSignUpdate,mTvSignAddress,mTvOutSide,mTvProject,mTvTimeNow,mTvSignTypeBt;
        View mVTop,mVBottom;
        ImageView mIvDot;
        LinearLayout mLlayLocation,mLlayProject;
        RelativeLayout mRlaySign;

        public MyHolder(View itemView) {
            super(itemView);

            // The casts must match the view types in item_sign_new, or construction throws
            // ClassCastException.
            mTvSignType=(TextView) itemView.findViewById(R.id.tv_sign_type);
            mTvSignTime=(TextView) itemView.findViewById(R.id.tv_sign_time);
            mTvSignUpdate=(TextView) itemView.findViewById(R.id.tv_update_sign);
            mTvSignAddress=(TextView) itemView.findViewById(R.id.tv_address);
            mVTop=itemView.findViewById(R.id.v_top);
            mVBottom=itemView.findViewById(R.id.v_bottom);
            mIvDot=(ImageView) itemView.findViewById(R.id.iv_dot);
            mTvOutSide=(TextView) itemView.findViewById(R.id.tv_sign_is_Outside);
            mLlayLocation=(LinearLayout) itemView.findViewById(R.id.llay_location);
            mLlayProject=(LinearLayout) itemView.findViewById(R.id.llay_project);
            mTvProject=(TextView) itemView.findViewById(R.id.tv_project);

            mRlaySign=(RelativeLayout) itemView.findViewById(R.id.rlay_sign);
            mTvTimeNow=(TextView) itemView.findViewById(R.id.tv_time_now);
            mTvSignTypeBt=(TextView) itemView.findViewById(R.id.tv_sign_type_bt);
        }

    }

    /**
     * Acts only in today's mode. "refreshBt" stores data.toString() as the new location result, so
     * data must be non-null. Both keys rebind only the button row, and other keys are ignored.
     */
    @Override
    public void getDate(String key, Object data) {
        if(isToday){
            if(key.equals("refreshBt")){
                mLocationResult=data.toString();
                Log.e("sign2new",data.toString());
                // Position size is the button row. Rebinding it also replaces the handler and
                // restarts the clock thread.
                notifyItemChanged(mSignNewLists.size());
            }else if(key.equals("GPS_Permission")){
                notifyItemChanged(mSignNewLists.size());
            }
        }

    }


    //setting a listener method
    public void setOnItemBtClickListener(OnItemBtClickListener listener) {
        // Replaces any earlier listener; passing null stops update-link taps from being forwarded.
        this.onItemBtClickListener = listener;
    }
    public void setOnItemSignClickListener(OnItemSignClickListener listenerSign){
        // Replaces any earlier listener; passing null stops button taps from being forwarded.
        this.onItemSignClickListener =listenerSign;
    }

    /**
     * Returns false at the first denied permission, checking fine location before coarse, and
     * returns true only when both are granted. Context.checkSelfPermission needs API 23, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private Boolean getPersimmions() {
        //当APK版本号>=23时
        ArrayList<String> permissions=new ArrayList<>();
        if(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 检查该权限是否被允许
        } else {
            return false;
        }
        if(context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 检查该权限是否被允许
        } else {
            return false;
        }
        if (permissions.size() > 0) {
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
        }


        return true;

    }
}
