/*
 * Binds work-order records into a card layout that shows a status label, the project, the taker's
 * round avatar and name, and the creation time. A tab code from the constructor decides the action
 * row. Tab "1" shows a take action and, for a department head, an appoint action; tabs "0", "2",
 * "3" and "4" hide the row. A card tap opens the detail screen. takeOrder matches
 * WorkOrderListAdapter.takeOrder, except that after a "200" reply it also calls the listener
 * registered under "MainHomePageFragmentNew".
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.WorkOrderList;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderDetailActivity;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderWaitAppointActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderListNewAdapter extends RecyclerView.Adapter<WorkOrderListNewAdapter.MyHolder>{

    /**
     * Only "1" leaves the action row visible. "0", "2", "3" and "4" hide it, and any other value
     * leaves its visibility unchanged.
     */
    private String type = "";

    /**
     * Replaced by the constructor argument and held by reference; takeOrder removes entries from
     * it.
     */
    private ArrayList<WorkOrderList> mWorkOrderLists = new ArrayList<>();
    private LayoutInflater mLayoutInflater ;
    private Context context;
    /**
     * Used by ExitUtil.exit when the take request answers "403".
     */
    private Activity activity;

    public WorkOrderListNewAdapter(ArrayList<WorkOrderList> inspectionLists, Context context, Activity activity, String type) {
        this.mWorkOrderLists = inspectionLists;
        this.context = context;
        this.activity = activity;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public WorkOrderListNewAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the item_work_order_new card, not attached to the parent; RecyclerView attaches
        // it.
        return new WorkOrderListNewAdapter.MyHolder( mLayoutInflater.inflate(R.layout.item_work_order_new, parent,false));
    }

    @Override
    public void onBindViewHolder(WorkOrderListNewAdapter.MyHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.mTvOrderType.setText(mWorkOrderLists.get(position).getApply_type_text());

        // Status "1" or "2" gives the awaiting label, "3" gives the taken label, and "4" or "5"
        // gives the closed label. Any other status leaves the label text unchanged. getStatus must
        // not be null here.
        if(mWorkOrderLists.get(position).getStatus().equals("1")||mWorkOrderLists.get(position).getStatus().equals("2")){
            holder.mTvOrderStatus.setText("待接单");
        }else if(mWorkOrderLists.get(position).getStatus().equals("3")){
            holder.mTvOrderStatus.setText("已接单");
        }else if(mWorkOrderLists.get(position).getStatus().equals("4")||mWorkOrderLists.get(position).getStatus().equals("5")){
            holder.mTvOrderStatus.setText("已办结");
        }

        holder.mTvOrderContent.setText(mWorkOrderLists.get(position).getContent());
        holder.mTvOrderProject.setText(mWorkOrderLists.get(position).getProject_name());
        //接手人头像
        Glide.with(context).load(mWorkOrderLists.get(position).getTaker_logo()).transform(new GlideCircleTransform(context)).into(holder.mIvOrderFace);
        holder.mTvOrderTaker.setText(mWorkOrderLists.get(position).getTaker_name());
        holder.mTvOrderTime.setText(mWorkOrderLists.get(position).getCreate_time());
        if (type.equals("0")){//全部
            holder.mLlayOrderTv.setVisibility(View.GONE);
        }else if(type.equals("1")){//待接单
            holder.mLlayOrderTv.setVisibility(View.VISIBLE);
            holder.mTvOrderAppoint.setVisibility(View.VISIBLE);
            holder.mTvOrderTransfer.setVisibility(View.VISIBLE);
            //判断角色
            if(AppConstants.staffDeptHeader(context).equals("1")){
                holder.mTvOrderAppoint.setVisibility(View.VISIBLE);
            }else {
                holder.mTvOrderAppoint.setVisibility(View.GONE);
            }
            holder.mTvOrderTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takeOrder(AppConstants.userToken(context),mWorkOrderLists.get(position).getId(),AppConstants.userId(context),position);
                }
            });
            holder.mTvOrderAppoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent wgOrder = new Intent(context, WorkOrderWaitAppointActivity.class);
                    wgOrder.putExtra("id",mWorkOrderLists.get(position).getId());
                    wgOrder.putExtra("type","workOrder");
                    context.startActivity(wgOrder);
                }
            });
        }else if(type.equals("2")){//处理中
            holder.mLlayOrderTv.setVisibility(View.GONE);

        }else if(type.equals("3")){//已接单
            holder.mLlayOrderTv.setVisibility(View.GONE);
        }else if(type.equals("4")){//待跟进
            // The row is hidden in this tab as well. The appoint check below follows
            // WorkOrderListAdapter: the status must parse as an integer, "2" passes the test of 3
            // or less, and "5" fails it.
            holder.mLlayOrderTv.setVisibility(View.GONE);

            //判断角色
            if(AppConstants.staffDeptHeader(context).equals("1")){
                if(Integer.valueOf(mWorkOrderLists.get(position).getStatus())<=3){
                    holder.mTvOrderAppoint.setVisibility(View.VISIBLE);
                }else {
                    holder.mTvOrderAppoint.setVisibility(View.GONE);
                }
            }else{
                holder.mTvOrderAppoint.setVisibility(View.GONE);
            }

            // Starts the same appoint activity as tab "1", but with "workFollow".
            holder.mTvOrderAppoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent wgOrder = new Intent(context, WorkOrderWaitAppointActivity.class);
                    wgOrder.putExtra("id",mWorkOrderLists.get(position).getId());
                    wgOrder.putExtra("type","workFollow");
                    context.startActivity(wgOrder);
                }
            });
        }

        // In every tab, tapping the card opens the detail screen for the order id.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, WorkOrderDetailActivity.class);
                i.putExtra("id",mWorkOrderLists.get(position).getId());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, which takeOrder shrinks on a successful take.
        return mWorkOrderLists.size();
    }

    /**
     * Holds the views of one item_work_order_new card. The take and appoint actions are TextViews
     * inside mLlayOrderTv.
     */
    public static class MyHolder extends RecyclerView.ViewHolder{
        CardView mCvItem;
        TextView mTvOrderType,mTvOrderStatus,mTvOrderContent,mTvOrderProject,mTvOrderTaker,mTvOrderTime,mTvOrderTransfer,mTvOrderAppoint;
        ImageView mIvOrderFace;
        LinearLayout mLlayOrderTv;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvOrderType = itemView.findViewById(R.id.tv_order_type);
            mTvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            mTvOrderContent = itemView.findViewById(R.id.tv_order_content);
            mTvOrderProject = itemView.findViewById(R.id.tv_order_project);
            mTvOrderTaker = itemView.findViewById(R.id.tv_order_taker);
            mTvOrderTime = itemView.findViewById(R.id.tv_order_time);
            mTvOrderTransfer = itemView.findViewById(R.id.tv_order_transfer);
            mTvOrderAppoint = itemView.findViewById(R.id.tv_order_appoint);
            mIvOrderFace = itemView.findViewById(R.id.iv_order_taker_face);
            mLlayOrderTv = (LinearLayout)itemView.findViewById(R.id.llay_order_tv);
        }
    }

    //接受
    private void takeOrder(final String token,final String id,final String userId, final int position){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request=new StringRequest(Request.Method.POST, "http://service.example:8083/app-wgb/workOrder/take", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject  = new JSONObject(s);
                    if (jsonObject .getString("code").equals("200")) {
                        for (int i = 0; i < mWorkOrderLists.size(); i++) {
                            if (id.equals(mWorkOrderLists.get(i).getId())) {
                                mWorkOrderLists.remove(i);
                                notifyItemRemoved(i);
                                // With 5 items, removing index 2 leaves 4, and this rebinds from 2
                                // with a count of 4, so the shifted rows capture their new
                                // positions.
                                notifyItemRangeChanged(i, getItemCount());
                                break;
                            }
                        }
                        //通知主页面
                        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success",null);
                    } else if(jsonObject .getString("code").equals("403")){
                        ToastUtil.showToast(context, jsonObject .getString("message"));
                        ExitUtil.exit(context, activity);
                    }else {
                        ToastUtil.showToast(context, jsonObject .getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "请求失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP failures only log and toast; neither the list nor the home page
                // listener is touched.
                Log.e("ss", volleyError.getMessage(), volleyError);
                ToastUtil.showToast(context, "请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is sent as a header named "token", not in the form body.
                headers.put("token", token);
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {
                /**
                 * 传递参数
                 */
                Map<String, String> map = new HashMap<>();
                map.put("id",id);
                map.put("userId",userId);
                return map;
            }
        };

        // Returns at once; the listeners above run later, when the reply or the error arrives.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

}
