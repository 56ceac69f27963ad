/*
 * Lists the user's cars, opens a detail screen on tap and deletes a car on long press after
 * confirmation. A tap passes brand, model, number and image as extras, so the detail screen gets
 * its data from the intent. A confirmed delete posts the car's id through the shared Volley queue.
 * Only when the JSON reply has success true is the car found again by id, removed from the list
 * and the change announced to the RecyclerView. A request error, a parse error or a false flag
 * shows a toast and leaves the list as it was.
 */
package com.belvovio.propro.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.MyCarList;
import com.belvovio.propro.community.f_my.my_car.MyCarDetailActivity;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCarListAdapter extends RecyclerView.Adapter<MyCarListAdapter.MyHolder> {

    private Context context;
    /**
     * This field ends up holding the caller's list, and successful deletes remove entries from it,
     * so the caller's list shrinks too.
     */
    private List<MyCarList> mMyCarLists = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public MyCarListAdapter(Context context, List<MyCarList> myCarLists) {
        this.context = context;
        this.mMyCarLists = myCarLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_my_car, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvCarBrand.setText(mMyCarLists.get(position).getBrand());
        holder.mTvCarModel.setText(mMyCarLists.get(position).getModel());
        holder.mTvCarNum.setText(mMyCarLists.get(position).getNumber());
        // Glide loads the car image with a loading placeholder and falls back to the app logo on
        // error.
        Glide.with(context)
                .load(mMyCarLists.get(position).getImages())
                .asBitmap()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.icon_jkys_logo)
                .into(holder.mIvCar);

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyCarDetailActivity.class);
                intent.putExtra("brand", mMyCarLists.get(position).getBrand());
                intent.putExtra("model", mMyCarLists.get(position).getModel());
                intent.putExtra("number", mMyCarLists.get(position).getNumber());
                intent.putExtra("images", mMyCarLists.get(position).getImages());
                context.startActivity(intent);
            }
        });

        // A long press opens a confirmation dialog. Returning true consumes the event, so the
        // click listener does not also open the detail screen.
        holder.mCvItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确认删除车辆信息");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read when the user confirms. The row itself is removed only
                        // after the server replies with success.
                        String id = mMyCarLists.get(position).getId();
                        del(id, position);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMyCarLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;
        RoundedImageView mIvCar;
        TextView mTvCarBrand;
        TextView mTvCarModel;
        TextView mTvCarNum;

        public MyHolder(View view) {
            super(view);
            mCvItem = view.findViewById(R.id.cv_item);
            mIvCar = view.findViewById(R.id.iv_car);
            mTvCarBrand = view.findViewById(R.id.tv_car_brand);
            mTvCarModel = view.findViewById(R.id.tv_car_model);
            mTvCarNum = view.findViewById(R.id.tv_car_num);
        }

    }

    /**
     * Performs a linear search for the car with the given id, and TextUtils.equals treats two
     * nulls as equal. For example, with ids "a", "b", "c", the id "b" gives 1 and "z" gives -1.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < mMyCarLists.size(); i++) {
            if (TextUtils.equals(mMyCarLists.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 删除车辆信息
     */
    private void del(String id, int position) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // This is a form POST whose only parameter is the id, which getParams supplies when Volley
        // builds the body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/mycar/delete",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply that is not JSON, or that has no boolean "success" key,
                            // throws JSONException and is reported as a failed delete.
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("success", jsonObject.toString());
                            if (jsonObject.getBoolean("success")) {
                                // The car is found again by id rather than by the bound position,
                                // because other deletes can shift positions while this request is
                                // in flight. If the car is already gone, nothing changes.
                                int index = indexOfId(id);
                                if (index < 0) {
                                    return;
                                }
                                mMyCarLists.remove(index);
                                // notifyItemRemoved animates the removal. notifyItemRangeChanged
                                // then rebinds the rows from that index on, so their listeners
                                // capture their new positions. For example, removing index 1 of
                                // four cars rebinds every row from index 1 onward.
                                notifyItemRemoved(index);
                                notifyItemRangeChanged(index, getItemCount());
                            } else {
                                ToastUtil.showToast(context, "删除车辆信息失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "删除车辆信息失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors arrive here and show the same failure toast.
                Log.e("aaa", error.getMessage(), error);
                ToastUtil.showToast(context, "删除车辆信息失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                return map;
            }
        };
        // Adds the request to the queue held by the singleton, and the listeners above run when it
        // completes.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
