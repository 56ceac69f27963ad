/*
 * Binds each cruise-task record to a card that shows the creator's circle-cropped avatar, name,
 * location, time, code, matter type and a grid of images, and wires three actions on that card.
 * Tapping an image opens ImagePreviewActivity with a shared-element transition. The check button
 * opens SpotCruiseCheckActivity for the task. The follow label sends a POST through the shared
 * Volley queue, shows a loading dialog until a reply arrives, and signals MyCheckListener when the
 * reply reports success. Every bind reads the caller's list directly.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.TaskCruiseList;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;
import com.belvovio.propro.propro.w_office.cruise.spot_cruise.SpotCruiseCheckActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotCruiseAdapter extends RecyclerView.Adapter<SpotCruiseAdapter.MyHolder> {

    private Context context;
    /**
     * Kept alongside context because makeSceneTransitionAnimation needs an Activity to start the
     * shared-element transition for the image preview.
     */
    private Activity activity;
    /**
     * Called only after a follow request reports success, and it receives no data.
     */
    private MyCheckListener mMyCheckListener;
    /**
     * Held by reference, so the caller owns this list and must notify the adapter after changing
     * it, since getItemCount and every bind read it directly.
     */
    private List<TaskCruiseList> mTaskCruiseLists;

    /**
     * A callback with no arguments, used only as a signal that the server accepted a follow
     * request.
     */
    public interface MyCheckListener{
        void getResult();
    }

    public SpotCruiseAdapter(Context context, Activity activity, List<TaskCruiseList> taskCruiseLists, MyCheckListener listener) {
        this.context = context;
        this.activity = activity;
        this.mMyCheckListener = listener;
        mTaskCruiseLists = taskCruiseLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent, while the parent's layout params still size it.
        return new MyHolder(
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_spot_cruise,
                                parent,
                                false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Glide loads the avatar asynchronously and GlideCircleTransform crops it to a circle;
        // Glide ties the request to the target view, so a recycled holder shows the new row's
        // image.
        Glide.with(context).load(mTaskCruiseLists.get(position).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        holder.mTvName.setText(mTaskCruiseLists.get(position).getStaff_name());
        holder.mTvLocation.setText(mTaskCruiseLists.get(position).getLocation_name());
        holder.mTvCreateTime.setText(mTaskCruiseLists.get(position).getCreate_time());
        // Joins location and task title with a slash, so location "Block A" and title "Lobby" show
        // as "Block A/Lobby".
        holder.mTvMatter.setText(mTaskCruiseLists.get(position).getLocation_name()
                + "/" + mTaskCruiseLists.get(position).getTask_title());
        holder.mTvCode.setText(mTaskCruiseLists.get(position).getCode());
        holder.mTvMatterType.setText(mTaskCruiseLists.get(position).getMatter_type_text());
        // Hides the follow label on the current user's own posts by comparing the creator id with
        // the stored user id. Both branches set visibility because holders are recycled between
        // rows.
        if (mTaskCruiseLists.get(position).getCreate_by().equals(AppConstants.userId(context))){
            holder.mTvAttention.setVisibility(View.GONE);
        }else {
            holder.mTvAttention.setVisibility(View.VISIBLE);
        }
        // The listener captures the position passed to this bind and sends the creator's id, so
        // the follow targets the staff member, not the post.
        holder.mTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attention(AppConstants.userToken(context),mTaskCruiseLists.get(position).getCreate_by());
            }
        });

        // is_followed "0" shows "+ follow" in the app colour, and any other value shows "unfollow"
        // in grey. The same request is sent in both states, and nothing local changes, so the
        // label only updates when the row is bound again.
        if (mTaskCruiseLists.get(position).getIs_followed().equals("0")){
            holder.mTvAttention.setText("+ 关注");
            holder.mTvAttention.setTextColor(context.getResources().getColor(R.color.app_color));
        }else {
            holder.mTvAttention.setText("取消关注");
            holder.mTvAttention.setTextColor(context.getResources().getColor(R.color.title_7));
        }
        // The position parameter of onItemPictureClick shadows the bound position, and it is the
        // one put into the intent.
        holder.mNGL.setListener(new OnItemPictureClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemPictureClick(int position, int imagePosition, String imageUrl, List<String> urlList, ImageView imageView) {
                Intent intents = new Intent(context, ImagePreviewActivity.class);
                // The cast requires the grid to pass an ArrayList, because putStringArrayListExtra
                // accepts no other List type.
                intents.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                intents.putExtra("start_item_position", position);
                intents.putExtra("start_item_image_position", imagePosition);
                // The tapped ImageView and its transition name identify the shared element for the
                // animation. This call is why the listener is marked for API 21 and why the
                // Activity reference is needed.
                ActivityOptionsCompat compat = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(activity, imageView, imageView.getTransitionName());
                context.startActivity(intents,compat.toBundle());
            }
        });
        // Item position, collapsed mode and 5.0 spacing are set on every bind because the grid
        // view is reused across rows.
        holder.mNGL.setItemPosition(position);
        holder.mNGL.setIsShowAll(false);
        holder.mNGL.setSpacing(5.0f);
        holder.mNGL.setUrlList(mTaskCruiseLists.get(position).getImg_list());
        holder.mBtCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check screen receives the task id and the record's data field as the extras
                // "taskId" and "data".
                Intent intent = new Intent(context, SpotCruiseCheckActivity.class);
                intent.putExtra("taskId",mTaskCruiseLists.get(position).getTask_id());
                intent.putExtra("data",mTaskCruiseLists.get(position).getData());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it stands, so an empty list shows no rows.
        return mTaskCruiseLists.size();
    }

    /**
     * Looks up each row's views once per inflation, so binds avoid repeated findViewById calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIvFace;
        TextView mTvName;
        TextView mTvLocation;
        TextView mTvAttention;
        TextView mTvCreateTime;
        TextView mTvCode;
        TextView mTvMatter;
        TextView mTvMatterType;
        Button mBtCheck;
        NineGridTestLayout mNGL;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mIvFace = itemView.findViewById(R.id.iv_face_img);
            mTvName = itemView.findViewById(R.id.tv_create_by_name);
            mTvLocation = itemView.findViewById(R.id.tv_community);
            mTvAttention = itemView.findViewById(R.id.tv_spot_attention);
            mTvCreateTime = itemView.findViewById(R.id.tv_create_by_time);
            mTvCode = itemView.findViewById(R.id.tv_dispose_code);
            mTvMatter = itemView.findViewById(R.id.tv_dispose_matter);
            mTvMatterType = itemView.findViewById(R.id.tv_matter_type);
            mBtCheck = itemView.findViewById(R.id.bt_check);
            mNGL = itemView.findViewById(R.id.nineTestlayout);
        }
    }

    /**
     * Sends the target staff id as a form parameter and the user token as a header. The loading
     * dialog is dismissed in every outcome: success, a failure reported by the server (its message
     * is toasted), an unparseable reply, or a network error.
     */
    private void attention(String token,String staffId) {
        final RequestLoadingDialog dialog = new RequestLoadingDialog(context);
        dialog.show();
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        RequestQueue requestQueue = volleySingleton.getRequestQueue();
        String url = "http://cruise-api.example:8083/app-wgb/cruise/dynamic/follow";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when "success" is missing, which leads to
                    // the generic "request failed" toast.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // Only the listener is told; the list and the label are left unchanged
                        // here.
                        mMyCheckListener.getResult();
                        dialog.dismiss();
                    } else {
                        ToastUtil.showToast(context, jsonObject.getString("message"));
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "请求失败");
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                ToastUtil.showToast(context, "请求失败，请检查网络");
                dialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // For a POST, Volley encodes this map as the form body.
                Map<String, String> map = new HashMap<>();
                map.put("staffId", staffId);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token travels in a header named "token", not in the body.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // Adds the request to the app-wide Volley queue, which delivers callbacks on the main
        // thread, so the toasts and dialog calls in them run on the UI thread.
        volleySingleton.addToRequestQueue(stringRequest);
    }
}
