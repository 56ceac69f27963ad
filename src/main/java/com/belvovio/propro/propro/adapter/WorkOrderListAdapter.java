/*
 * Binds work-order records into cards of a RecyclerView and picks the action buttons from a tab
 * code given at construction and from whether the staff member is a department head. A card tap
 * opens the detail screen. In the awaiting-acceptance tab one button starts the appoint screen and
 * the other calls takeOrder. takeOrder posts the order id and user id with the user's token and,
 * on a "200" reply, removes the matching order from the list and notifies the RecyclerView. The
 * constructor's list is held by reference, so the caller and this adapter share the same list and
 * see the same removals.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.WorkOrderList;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderDetailActivity;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderWaitAppointActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.belvovio.propro.util.chooseContactsUtil.SingleSelectContactsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderListAdapter extends RecyclerView.Adapter<WorkOrderListAdapter.MyHolder>{

    /**
     * Tab code compared in onBindViewHolder against "1", "2", "3" and "4". Any other value sets
     * neither the project line nor the button row.
     */
    private String type = "";

    /**
     * The empty initial list is always replaced by the constructor argument; takeOrder removes
     * entries from that shared list.
     */
    private ArrayList<WorkOrderList> mWorkOrderLists = new ArrayList<>();
    private LayoutInflater mLayoutInflater ;
    private Context context;
    /**
     * Passed to ExitUtil.exit when the take request answers with code "403".
     */
    private Activity activity;

    public WorkOrderListAdapter(ArrayList<WorkOrderList> inspectionLists, Context context,Activity activity, String type) {
        this.mWorkOrderLists = inspectionLists;
        this.context = context;
        this.activity = activity;
        this.type = type;
        // Created once from the context and reused for every card that onCreateViewHolder
        // inflates.
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public WorkOrderListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent is still
        // passed so the layout params of the card's root are applied.
        return new WorkOrderListAdapter.MyHolder( mLayoutInflater.inflate(R.layout.item_work_order, parent,false));
    }

    @Override
    public void onBindViewHolder(WorkOrderListAdapter.MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvOrderType.setText(mWorkOrderLists.get(position).getApply_type_text());

        holder.mTvOrderName.setText("提交人:"+mWorkOrderLists.get(position).getOperator_name());
        holder.mTvOrderMobile.setText(mWorkOrderLists.get(position).getContact());
        holder.mTvOrderAddress.setText("地  址:"+mWorkOrderLists.get(position).getHouse_location());
        holder.mTvOrderTime.setText(mWorkOrderLists.get(position).getCreate_time());
        holder.mTvOrderContent.setText(mWorkOrderLists.get(position).getContent());

        // The project line joins project and department with a slash, so "A" and "B" give "A/B".
        // The transfer button is relabelled as a quick take, and the appoint button shows only
        // when staffDeptHeader returns "1".
        if(type.equals("1")){//待接单
            holder.mTvProject.setText(mWorkOrderLists.get(position).getProject_name()+"/"+mWorkOrderLists.get(position).getDept_name());
            holder.mLlayOrderBt.setVisibility(View.VISIBLE);
            holder.mBtOrderTransfer.setVisibility(View.VISIBLE);
            //判断角色
            if(AppConstants.staffDeptHeader(context).equals("1")){
                holder.mBtOrderAppoint.setVisibility(View.VISIBLE);
            }else {
                holder.mBtOrderAppoint.setVisibility(View.GONE);
            }
            holder.mBtOrderTransfer.setText("快速接单");
            holder.mBtOrderTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Token and user id are read from AppConstants at click time, not at bind
                    // time.
                    takeOrder(AppConstants.userToken(context),mWorkOrderLists.get(position).getId(),AppConstants.userId(context),position);
                }
            });
            holder.mBtOrderAppoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent wgOrder = new Intent(context, WorkOrderWaitAppointActivity.class);
                    wgOrder.putExtra("id",mWorkOrderLists.get(position).getId());
                    // The same appoint activity is started from the type "4" branch with
                    // "workFollow" instead; this extra and the id are the only data passed.
                    wgOrder.putExtra("type","workOrder");
                    context.startActivity(wgOrder);
                }
            });
        }else if(type.equals("2")){//处理中
            holder.mTvProject.setText(mWorkOrderLists.get(position).getProject_name());
            holder.mLlayOrderBt.setVisibility(View.VISIBLE);
            holder.mBtOrderTransfer.setVisibility(View.VISIBLE);
            holder.mBtOrderAppoint.setVisibility(View.GONE);
            holder.mBtOrderTransfer.setText("转让工单");
            holder.mBtOrderTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent singleSelect = new Intent(context, SingleSelectContactsActivity.class);
                    singleSelect.putExtra("id",mWorkOrderLists.get(position).getId());
                    singleSelect.putExtra("type","1");
                    context.startActivity(singleSelect);
                }
            });
        }else if(type.equals("3")){//已结单
            holder.mTvProject.setText(mWorkOrderLists.get(position).getProject_name());
            // Orders in this tab get no action buttons, so the whole row is hidden.
            holder.mLlayOrderBt.setVisibility(View.GONE);
        }else if(type.equals("4")){//待跟进
            // The project line is built the same way as in tab "1", with project and department
            // joined by a slash.
            holder.mTvProject.setText(mWorkOrderLists.get(position).getProject_name()+"/"+mWorkOrderLists.get(position).getDept_name());
            holder.mLlayOrderBt.setVisibility(View.VISIBLE);
            // The transfer button is hidden in this tab.
            holder.mBtOrderTransfer.setVisibility(View.GONE);

            //判断角色
            if(AppConstants.staffDeptHeader(context).equals("1")){
                // The appoint button shows only to a department head and only while the status is
                // 3 or less. For example, "3" shows it and "4" hides it. getStatus must hold an
                // integer string, or Integer.valueOf throws NumberFormatException.
                if(Integer.valueOf(mWorkOrderLists.get(position).getStatus())<=3){
                    holder.mBtOrderAppoint.setText("指派工单");
                    holder.mBtOrderAppoint.setVisibility(View.VISIBLE);
                }else {
                    holder.mBtOrderAppoint.setVisibility(View.GONE);
                }
            }else{
                holder.mBtOrderAppoint.setVisibility(View.GONE);
            }

            // The listener is set whether the button is visible or not. A hidden button gets no
            // taps.
            holder.mBtOrderAppoint.setOnClickListener(new View.OnClickListener() {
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
        // The count follows the shared list, so each removal in takeOrder is paired with notify
        // calls.
        return mWorkOrderLists.size();
    }

    /**
     * Holds the views of one item_work_order card. They are looked up once when the holder is
     * created instead of on every bind.
     */
    public static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvOrderType,mTvOrderName,mTvOrderMobile,mTvOrderAddress,mTvOrderTime,mTvOrderContent,mTvProject;
        CardView mCvItem;
        Button mBtOrderTransfer,mBtOrderAppoint;
        LinearLayout mLlayOrderBt;

        public MyHolder(View itemView) {
            super(itemView);
            mTvOrderType = (TextView)itemView.findViewById(R.id.tv_order_type);
            mTvOrderName = (TextView)itemView.findViewById(R.id.tv_order_name);
            mTvOrderMobile = (TextView)itemView.findViewById(R.id.tv_order_mobile);
            mTvOrderAddress = (TextView)itemView.findViewById(R.id.tv_order_address);
            mTvOrderTime = (TextView)itemView.findViewById(R.id.tv_order_time);
            mTvOrderContent = (TextView)itemView.findViewById(R.id.tv_order_content);

            mCvItem = (CardView)itemView.findViewById(R.id.cv_item);
            mBtOrderTransfer = (Button)itemView.findViewById(R.id.bt_order_transfer);
            mBtOrderAppoint = (Button)itemView.findViewById(R.id.bt_order_appoint);
            mTvProject = itemView.findViewById(R.id.tv_project_name);
            mLlayOrderBt = (LinearLayout)itemView.findViewById(R.id.llay_order_bt);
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
                        // The search stops at the first matching id, so with duplicate ids only
                        // the first is removed. If no id matches, the list stays unchanged.
                        for (int i = 0; i < mWorkOrderLists.size(); i++) {
                            if (id.equals(mWorkOrderLists.get(i).getId())) {
                                mWorkOrderLists.remove(i);
                                notifyItemRemoved(i);
                                // Rebinds the rows from the removed index on, so their listeners
                                // capture the new positions. With 5 items, removing index 2 leaves
                                // 4, and this notifies the range that starts at 2 with a count of
                                // 4.
                                notifyItemRangeChanged(i, getItemCount());
                                break;
                            }
                        }
                    } else if(jsonObject .getString("code").equals("403")){
                        ToastUtil.showToast(context, jsonObject .getString("message"));
                        ExitUtil.exit(context, activity);
                    }else {
                        ToastUtil.showToast(context, jsonObject .getString("message"));
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks "code" or "message"; the list is
                    // left as it was.
                    e.printStackTrace();
                    ToastUtil.showToast(context, "请求失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP failures only log and toast; the list is not touched.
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
                // Volley form-encodes this map as the POST body.
                map.put("id",id);
                map.put("userId",userId);
                return map;
            }
        };

        // Returns at once; the listeners above run later, when the reply or the error arrives.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

}
