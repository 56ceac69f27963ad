/*
 * Lists the headlines of one health category as cards with an image, title and read count. Tapping
 * a card opens the article detail, and the delete icon lets a logged-in user hide that article.
 * Hiding first asks for confirmation, then delItem posts the user id and article id with Volley.
 * On a response whose "success" is true, it removes the matching item through removeList, which
 * edits the caller's list in place. Users whose community id is "0" get a login prompt instead.
 */
package com.belvovio.propro.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.HealthHeadlineList;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthRegimentDetailActivity;
import com.belvovio.propro.login.login.LoginAgainActivity;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “健康头条”每类子类下的列表的适配器
 */
public class HealthHeadlinesListAdapter extends RecyclerView.Adapter<HealthHeadlinesListAdapter.MyHolder> {

    private List<HealthHeadlineList> mHealthHeadlineLists = new ArrayList<>();
    private Context context;
    private LayoutInflater mLayoutInflater;

    public HealthHeadlinesListAdapter(Context context, List<HealthHeadlineList> beanList) {
        this.context = context;
        // Kept by reference, so removeList also removes the item from the caller's list.
        this.mHealthHeadlineLists = beanList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_health_headlines, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvHeadlinesTitle.setText(mHealthHeadlineLists.get(position).getTitle());
        // Glide center-crops the head image into the view, shows the loading drawable meanwhile
        // and a failure drawable on error, and cross-fades when the image arrives.
        Glide.with(context).load(mHealthHeadlineLists.get(position).getHead_img()).centerCrop().placeholder(R.drawable.img_loading).error(R.drawable.img_loading_failed).crossFade().into(holder.mIvHeadlinesImg);
        // For example, a read_num of 35 shows as "35阅读".
        holder.mTvHeadlinesReadNum.setText(mHealthHeadlineLists.get(position).getRead_num() + "阅读");

        holder.mIvHeadlinesDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录了
                if (AppConstants.userId_Community(context).equals("0")) {
                    // An id of "0" from AppConstants.userId_Community is treated as not logged in.
                    // This dialog only offers the login screen, and no hide request is sent.
                    AlertDialog.Builder b = new AlertDialog.Builder(context);
                    b.setTitle("当前未登录");
                    b.setMessage("是否跳转至登录");
                    b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(context, LoginAgainActivity.class));
                            dialog.dismiss();
                        }
                    });
                    b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    b.show();
                } else {
                    //弹出是否屏蔽这条
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setMessage("不想看这条了");
                    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The user id is read again when the user confirms. The article id and
                            // the tapped position are passed on, but delItem locates the item by
                            // id.
                            delItem(AppConstants.userId_Community(context), mHealthHeadlineLists.get(position).getId(), position);
                            dialog.dismiss();
                        }
                    });
                    builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder1.show();
                }
            }
        });

        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看详情
                Intent intent = new Intent(context, HealthRegimentDetailActivity.class);
                intent.putExtra("id", mHealthHeadlineLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHealthHeadlineLists.size();
    }

    /**
     * Removes the row at pos from the shared list and animates its removal. The range change
     * rebinds the rows after it, so their click listeners capture their new positions. Example:
     * removing index 1 of 5 leaves 4 items and rebinds from index 1 onward. pos must be a valid
     * index, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeList(int pos) {
        mHealthHeadlineLists.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, getItemCount());
    }

    /**
     * Caches the title, read count, image, delete icon and card views of one row, looked up once
     * per inflated layout.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvHeadlinesTitle;
        TextView mTvHeadlinesReadNum;
        ImageView mIvHeadlinesImg;
        ImageView mIvHeadlinesDel;
        CardView mCvItems;

        public MyHolder(View itemView) {
            super(itemView);
            mTvHeadlinesTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvHeadlinesReadNum = (TextView) itemView.findViewById(R.id.tv_read_num);
            mIvHeadlinesImg = (ImageView) itemView.findViewById(R.id.iv_list_img);
            mIvHeadlinesDel = (ImageView) itemView.findViewById(R.id.iv_delete);
            mCvItems = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }

    //删除点击的item，将列表中的该项删除并且刷新列表
    public void delItem(final String userId, final String id, final int position) {
        // Asks the server to hide one article for the user, and changes the list only if the reply
        // reports success.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/health/care/shield",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply that is not JSON, or that lacks a boolean "success", throws
                            // JSONException. That exception is only printed, so the list stays
                            // unchanged.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success == true) {
                                // The item is found by id rather than by the passed position,
                                // because the list may have shifted while the request was pending.
                                // Only the first match is removed, and nothing changes if no item
                                // matches.
                                for (int i = 0; i < mHealthHeadlineLists.size(); i++) {
                                    if (id.equals(mHealthHeadlineLists.get(i).getId())) {
                                        removeList(i);
                                        break;
                                    }
                                }
                                Log.e("执行", "删除");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged, and the item stays in the list.
                Log.e("aaa", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId);
                params.put("id", id);
                return params;
            }
        };
        // The request runs asynchronously, so delItem returns at once and the listeners run later
        // on the main thread.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
