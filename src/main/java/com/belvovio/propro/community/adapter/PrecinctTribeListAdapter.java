/*
 * Binds PrecinctTribeList posts into RecyclerView cards that show the author avatar, the post
 * image, a relative time, the read count, the title and content, the distance from the stored user
 * location, and the share, like and comment counts. Like state and the like and comment counts are
 * kept in three lists that run parallel to the post list. Binding grows and seeds these lists, and
 * the like and unlike callbacks update them locally. Taps open the detail or comment screens, a
 * PrecinctShareDialog, or POST form requests queued through VolleySingleton. A stored user id of
 * "0" sends every action except the card tap to the login dialog, and a successful delete removes
 * the post and its parallel entries at one index so all four lists stay aligned.
 */
package com.belvovio.propro.community.adapter;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.PrecinctTribeList;
import com.belvovio.propro.community.dialog.IsLoginDialog;
import com.belvovio.propro.community.dialog.PrecinctShareDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_neighbourhood.add_comment.AddCommentActivity;
import com.belvovio.propro.community.f_neighbourhood.tribe.TribeDetailActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.belvovio.propro.base.AppConstants.location;
import static com.belvovio.propro.base.AppConstants.userId_Community;

public class PrecinctTribeListAdapter extends RecyclerView.Adapter<PrecinctTribeListAdapter.MyHolder> {

    /**
     * Post beans shown by the adapter; the constructor replaces this empty list with the caller's
     * list object, so del also removes items from the caller's list.
     */
    private List<PrecinctTribeList> mPrecinctTribeLists = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;
    private Activity activity;
    /**
     * Per-row like flag, index-aligned with mPrecinctTribeLists; onBindViewHolder grows and seeds
     * it, and the like and unlike callbacks flip it.
     */
    private List<Boolean> isLike=new ArrayList<Boolean>();
    /**
     * Per-row like counts stored as strings and index-aligned with the posts; the like callbacks
     * parse and rewrite them, e.g. "7" becomes "8" after a successful like.
     */
    private List<String> likeNum=new ArrayList<String>();
    /**
     * Per-row comment counts stored as strings and aligned with the posts; they are only seeded
     * from the beans and removed on delete.
     */
    private List<String> commentNum=new ArrayList<String>();

    /**
     * Context serves inflation, Glide, dialogs, starting activities and the request queue;
     * activity is only passed on to RequestLoadingDialog and PrecinctShareDialog.
     */
    public PrecinctTribeListAdapter(Context context, Activity activity, List<PrecinctTribeList> mPrecinctTribeLists) {
        this.context = context;
        this.activity=activity;
        this.mPrecinctTribeLists = mPrecinctTribeLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_precinct_tribe, parent, false));
    }

    /**
     * Fills the card for position and wires its click handlers; the handlers capture this position
     * and this holder, so they act on the row the holder showed when it was bound.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        //isLike布尔值添加
        int start=isLike.size();
        // Gives posts appended since the last bind placeholder entries so the three parallel lists
        // reach the post list's size; start is the first index they lacked, e.g. with 10 recorded
        // rows and 20 posts, indices 10 to 19 are added.
        for(int i=start;i<mPrecinctTribeLists.size();i++)
        {
            isLike.add(false);
        }

        //点赞数添加
        for(int i=start;i<mPrecinctTribeLists.size();i++)
        {
            likeNum.add("0");
        }

        //留言数添加
        for(int i=start;i<mPrecinctTribeLists.size();i++)
        {
            commentNum.add("0");
        }

        // The avatar is cropped to a circle by GlideCircleTransform before display.
        Glide.with(context).load(mPrecinctTribeLists.get(position).getCreateLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvTribeFaceImg);
        // The post image loads as a bitmap, showing img_loading meanwhile and icon_jkys_logo if
        // loading fails.
        Glide.with(context).load(mPrecinctTribeLists.get(position).getFile()).asBitmap().placeholder(R.drawable.img_loading).error(R.drawable.icon_jkys_logo).into(holder.mIvTribe);
        holder.mTvTribeName.setText(mPrecinctTribeLists.get(position).getCreateName());
        // TimeIntervalUtil.getTimeInterval turns the raw create time into the displayed interval
        // text.
        holder.mTvTribeCreateTime.setText(TimeIntervalUtil.getTimeInterval(mPrecinctTribeLists.get(position).getCreateTime()));
        holder.mTvTribeReadNum.setText(mPrecinctTribeLists.get(position).getReadCount() + "次阅读");
        holder.mTvTribeTitle.setText(mPrecinctTribeLists.get(position).getTitle());
        holder.mTvTribeContent.setText(mPrecinctTribeLists.get(position).getContent());

        //经纬度有效时显示距离,否则隐藏
        if(mPrecinctTribeLists.get(position).getLatitude().equals("") || mPrecinctTribeLists.get(position).getLongitude().equals("") || mPrecinctTribeLists.get(position).getLatitude().equals("0.0") || mPrecinctTribeLists.get(position).getLongitude().equals("0.0"))
        {
            // A blank or "0.0" latitude or longitude on the post hides the distance view entirely.
            holder.mTvTribeDistance.setVisibility(View.GONE);
        } else {
            holder.mTvTribeDistance.setVisibility(View.VISIBLE);
            // Straight-line distance in meters between the post's coordinates and the stored
            // "Latitude" and "Longitude" values, all parsed with Double.parseDouble, so a
            // non-numeric string throws NumberFormatException during binding.
            Float Distance= CoordinateConverter.calculateLineDistance(new DPoint(Double.parseDouble(mPrecinctTribeLists.get(position).getLatitude()), Double.parseDouble(mPrecinctTribeLists.get(position).getLongitude())), new DPoint(Double.parseDouble(location(context, "Latitude")), Double.parseDouble(location(context, "Longitude"))));
            // Up to 1000 m shows rounded meters, e.g. 850.4 gives "距离850m"; beyond that it shows
            // kilometers with two decimals, e.g. 2346 gives "距离2.35km".
            if(Distance<=1000) {
                holder.mTvTribeDistance.setText("距离"+Math.round(Distance)+"m");
            } else {
                DecimalFormat df= new DecimalFormat();
                // "km" is a literal inside the pattern, so df.format appends it after the
                // two-decimal number.
                String style = "0.00km";
                df.applyPattern(style);
                holder.mTvTribeDistance.setText("距离"+df.format(Distance/1000));
            }
        }

        // The share count text is shown as received; the share callback later parses this text as
        // an integer.
        holder.mTvTribeShareNum.setText(mPrecinctTribeLists.get(position).getShareCount());

        //点赞,留言记录
        for(int j=start;j<mPrecinctTribeLists.size();j++)
        {
            // Copies the server like flag and counts into the parallel lists only for the rows
            // added above, from start on. Rows recorded in earlier binds keep their local values,
            // so a like made in this list is not undone when the row rebinds from its unchanged
            // bean. A flag other than "1" leaves the placeholder false.
            if(mPrecinctTribeLists.get(j).getIsPraise().equals("1")) {
                isLike.set(j, true);
            }
            likeNum.set(j, mPrecinctTribeLists.get(j).getPraiseCount());
            commentNum.set(j, mPrecinctTribeLists.get(j).getCommentCount());
        }

        //点赞数
        holder.mTvTribeLikeNum.setText(likeNum.get(position));

        //留言数
        holder.mTvTribeCommentNum.setText(commentNum.get(position));

        //点赞
        if(isLike.get(position))
        {
            // The pressed drawable marks a liked row; the plain one marks an unliked row.
            holder.mIvTribeLike.setBackgroundResource(R.drawable.btn_list_like_press);
        } else {
            holder.mIvTribeLike.setBackgroundResource(R.drawable.btn_list_like);
        }

        //删除
        if (mPrecinctTribeLists.get(position).getCreateBy().equals(userId_Community(context))) {
            // The creator id is compared with the current user id to pick the own-post or
            // other-post delete icon.
            holder.mIvTribeDel.setBackgroundResource(R.drawable.ll_list_delete_own);
        } else {
            holder.mIvTribeDel.setBackgroundResource(R.drawable.ll_list_delete_other);
        }

        // A card tap opens TribeDetailActivity with the post id and needs no login.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TribeDetailActivity.class);
                intent.putExtra("id", mPrecinctTribeLists.get(position).getId());
                context.startActivity(intent);
            }
        });

        // With a user id of "0" this shows the login dialog; otherwise own posts get a delete
        // confirmation and other posts get a hide prompt, and both positive buttons call del with
        // the current user id, the post id and the bound position.
        holder.mIvTribeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    if (mPrecinctTribeLists.get(position).getCreateBy().equals(userId_Community(context))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确定删除自己发布的吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                del(userId_Community(context), mPrecinctTribeLists.get(position).getId(), position);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("不想看这条");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                del(userId_Community(context), mPrecinctTribeLists.get(position).getId(), position);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            }
        });

        // A liked row sends the cancel request and an unliked row sends the praise request, both
        // with post type "5", the post id and the current user id.
        holder.mLlayLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    if (isLike.get(position)) {
                        //取消点赞
                        praiseCancle("5", mPrecinctTribeLists.get(position).getId(), userId_Community(context));
                    } else {
                        //点赞
                        praiseClick("5", mPrecinctTribeLists.get(position).getId(), userId_Community(context));
                    }
                }
            }

            // Shows a loading dialog and POSTs the three form fields to the praise URL; every
            // outcome (success, server failure, unparsable JSON, network error) dismisses the
            // dialog.
            private void praiseClick(final String postType,final String postId,final String praiseUser) {
                //弹出加载中对话框
                final RequestLoadingDialog requestLoadingDialog=new RequestLoadingDialog(context,activity);
                requestLoadingDialog.show();
                //获取请求队列
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                //创建请求
                String url = "http://api.community.example:8083/api/around/praise";
                //StringRequest实现了Request的抽像类，实现了其中的两个方法：parseNetworkResponse与deliverResponse
                StringRequest stringRequest = new StringRequest(Request.Method.POST,  url , new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only "success": true changes the row; otherwise the server "message"
                            // is toasted, and a missing "success" key throws a JSONException
                            // handled by the catch below.
                            if(jsonObject.getBoolean("success"))
                            {
                                holder.mIvTribeLike.setBackgroundResource(R.drawable.btn_list_like_press);
                                //点赞数加1
                                holder.mTvTribeLikeNum.setText((Integer.parseInt(likeNum.get(position))+1)+"");
                                isLike.set(position, true);
                                likeNum.set(position, (Integer.parseInt(likeNum.get(position))+1)+"");
                                requestLoadingDialog.dismiss();
                            } else {
                                ToastUtil.showToast(context,jsonObject.getString("message"));
                                requestLoadingDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "请求失败");
                            requestLoadingDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures are logged under tag "aaa" and toasted, leaving
                        // the row unchanged.
                        Log.e("aaa", error.getMessage(), error);
                        ToastUtil.showToast(context, "请求失败，请检查网络");
                        requestLoadingDialog.dismiss();
                    }
                }){

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("postType", postType);
                        map.put("postId", postId);
                        map.put("praiseUser", praiseUser);
                        return map;
                    }
                };
                //将请求添加到请求队列中
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }


            // Mirrors praiseClick against the cancel URL; on success it restores the plain icon,
            // clears the flag and decrements the count, e.g. "8" to "7".
            private void praiseCancle(final String postType,final String postId,final String praiseUser) {
                //弹出加载中对话框
                final RequestLoadingDialog requestLoadingDialog=new RequestLoadingDialog(context,activity);
                requestLoadingDialog.show();
                //获取请求队列
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                //创建请求
                String url = "http://api.community.example:8083/api/around/praise/cancel";
                //StringRequest实现了Request的抽像类，实现了其中的两个方法：parseNetworkResponse与deliverResponse
                StringRequest stringRequest = new StringRequest(Request.Method.POST,  url , new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                holder.mIvTribeLike.setBackgroundResource(R.drawable.btn_list_like);
                                //点赞数减1
                                holder.mTvTribeLikeNum.setText((Integer.parseInt(likeNum.get(position))-1)+"");
                                isLike.set(position, false);
                                likeNum.set(position, (Integer.parseInt(likeNum.get(position))-1)+"");
                                requestLoadingDialog.dismiss();
                            } else {
                                ToastUtil.showToast(context, jsonObject.getString("message"));
                                requestLoadingDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "请求失败");
                            requestLoadingDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        ToastUtil.showToast(context, "请求失败，请检查网络");
                        requestLoadingDialog.dismiss();
                    }
                }){

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("postType", postType);
                        map.put("postId", postId);
                        map.put("praiseUser", praiseUser);
                        return map;
                    }
                };
                //将请求添加到请求队列中
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }

        });

        // Tapping the comment count checks login, then opens AddCommentActivity with the post id,
        // type "5" and entrance "0" extras.
        holder.mTvTribeCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    Intent intent = new Intent(context, AddCommentActivity.class);
                    intent.putExtra("id", mPrecinctTribeLists.get(position).getId());
                    intent.putExtra("type", "5");
                    intent.putExtra("entrance", "0");
                    context.startActivity(intent);
                }
            }
        });

        // Sharing checks login, then opens PrecinctShareDialog with type "5", the post id, title
        // and image, plus a callback that bumps the displayed share count.
        holder.mTvTribeShareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    new PrecinctShareDialog(context, activity, "5", mPrecinctTribeLists.get(position).getId(), mPrecinctTribeLists.get(position).getTitle(), mPrecinctTribeLists.get(position).getFile(), new PrecinctShareDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {
                            // Increments from the current text, e.g. "3" becomes "4"; only the
                            // view changes, so a later bind shows getShareCount again.
                            holder.mTvTribeShareNum.setText((Integer.parseInt(holder.mTvTribeShareNum.getText().toString()) + 1) + "");
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the post list alone; the parallel lists can be shorter until
        // onBindViewHolder has grown them.
        return mPrecinctTribeLists.size();
    }

    /**
     * POSTs userId and id to the delete URL without a loading dialog; position is passed in, but
     * the success handler finds the row by id.
     */
    private void del(final String userId, final String id, final int position) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.community.example:8083/api/around/tribe/delete";
        //创建一个请求
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        //删除
                        int index = -1;
                        // Searches by id instead of trusting the captured position, which earlier
                        // removals can shift; the same index is then removed from all four lists
                        // to keep them aligned.
                        for (int i = 0; i < mPrecinctTribeLists.size(); i++) {
                            if (mPrecinctTribeLists.get(i).getId().equals(id)) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            mPrecinctTribeLists.remove(index);
                            isLike.remove(index);
                            likeNum.remove(index);
                            commentNum.remove(index);
                            notifyItemRemoved(index);
                        }
                        // Rebinding every row lets each click handler capture its row's new
                        // position; it also runs when the id was not found and nothing was
                        // removed.
                        notifyDataSetChanged();
                    } else {
                        // A "success" of false leaves the list as it was and only shows a toast.
                        ToastUtil.showToast(context, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "删除失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list is left unchanged and the failure is logged and
                // toasted.
                Log.e("aaa", error.getMessage(), error);
                ToastUtil.showToast(context, "请求失败，请检查网络");
            }
        }){

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", userId);
                map.put("id", id);
                return map;
            }
        };
        //将请求加入全局的请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets content on
     * the cached references.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTribeName, mTvTribeCreateTime, mTvTribeReadNum, mTvTribeTitle, mTvTribeContent, mTvTribeDistance, mTvTribeShareNum, mTvTribeCommentNum, mTvTribeLikeNum;
        ImageView mIvTribeFaceImg, mIvTribeDel, mIvTribeLike;
        RoundedImageView mIvTribe;
        LinearLayout mLlayLike;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTribeName = (TextView) itemView.findViewById(R.id.tv_tribe_name);
            mTvTribeCreateTime = (TextView) itemView.findViewById(R.id.tv_tribe_create_time);
            mTvTribeReadNum = (TextView) itemView.findViewById(R.id.tv_tribe_read_num);
            mTvTribeTitle = (TextView) itemView.findViewById(R.id.tv_tribe_title);
            mTvTribeContent = (TextView) itemView.findViewById(R.id.tv_tribe_content);
            mTvTribeDistance = (TextView) itemView.findViewById(R.id.tv_tribe_distance);
            mTvTribeShareNum = (TextView) itemView.findViewById(R.id.tv_tribe_share);
            mTvTribeCommentNum = (TextView) itemView.findViewById(R.id.tv_tribe_comment);
            mTvTribeLikeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
            mIvTribeFaceImg = (ImageView) itemView.findViewById(R.id.iv_face_img);
            mIvTribeDel = (ImageView) itemView.findViewById(R.id.iv_tribe_del);
            mIvTribe = (RoundedImageView) itemView.findViewById(R.id.iv_tribe);
            mIvTribeLike = (ImageView) itemView.findViewById(R.id.iv_like);
            mLlayLike = (LinearLayout) itemView.findViewById(R.id.llay_like);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }

}
