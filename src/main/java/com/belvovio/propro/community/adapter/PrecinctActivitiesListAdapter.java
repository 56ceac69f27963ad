/*
 * Shows neighbourhood activity posts as cards in a RecyclerView and sends like, unlike and delete
 * requests with Volley. onBindViewHolder fills each card from the shared data list and attaches
 * click listeners that capture the bound position. Like state is held in three position-indexed
 * lists (isLike, likeNum, commentNum) that must stay aligned with the data list, plus two maps
 * keyed by post id. After a successful like or unlike, the maps keep the user's change so that
 * later binds do not fall back to the server fields. del removes a post from the data list and the
 * three parallel lists together, then tells the adapter to rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.PrecinctActivitiesList;
import com.belvovio.propro.community.dialog.IsLoginDialog;
import com.belvovio.propro.community.dialog.PrecinctShareDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_neighbourhood.activities.ActivitiesDetailActivity;
import com.belvovio.propro.community.f_neighbourhood.add_comment.AddCommentActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecinctActivitiesListAdapter extends RecyclerView.Adapter<PrecinctActivitiesListAdapter.MyHolder> {

    /**
     * Used for inflating rows, Glide loads, toasts, dialogs and starting activities.
     */
    private Context context;
    /**
     * Passed only to RequestLoadingDialog and PrecinctShareDialog.
     */
    private Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list reference, so removals done
     * in del also change the caller's list.
     */
    private List<PrecinctActivitiesList> mPrecinctActivitiesLists = new ArrayList<>();
    /**
     * isLike, likeNum and commentNum each hold one entry per data item, at the same index.
     * onBindViewHolder pads them with defaults, and del removes the matching entry from all three
     * at once.
     */
    private List<Boolean> isLike = new ArrayList<>();
    private List<String> likeNum = new ArrayList<>();
    private List<String> commentNum = new ArrayList<>();
    /**
     * These id-keyed overrides are written only when a like or unlike request succeeds. Because
     * they are keyed by post id and not by index, they stay correct after rows shift, and they win
     * over getIsPraise/getPraiseCount on every bind.
     */
    private Map<String, Boolean> likedById = new HashMap<>();
    private Map<String, String> likeNumById = new HashMap<>();

    /**
     * Created once here so that each onCreateViewHolder call reuses it.
     */
    private LayoutInflater mLayoutInflater;

    public PrecinctActivitiesListAdapter(Context context, Activity activity, List<PrecinctActivitiesList> mPrecinctActivitiesLists) {
        this.context = context;
        this.activity = activity;
        this.mPrecinctActivitiesLists = mPrecinctActivitiesLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_precinct_activities, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // start is the current length of the parallel lists. Each loop appends defaults until they
        // match the data size. For example, with 3 entries and 5 items, two false and two "0"
        // entries are added. If the lists are already as long as the data, the loops do nothing.
        int start = isLike.size();
        for (int i = start; i < mPrecinctActivitiesLists.size(); i++) {
            isLike.add(false);
        }
        for (int i = start; i < mPrecinctActivitiesLists.size(); i++) {
            likeNum.add("0");
        }
        for (int i = start; i < mPrecinctActivitiesLists.size(); i++) {
            commentNum.add("0");
        }
        // The creator avatar is cropped to a circle by GlideCircleTransform.
        Glide.with(context).load(mPrecinctActivitiesLists.get(position).getCreateLogo())
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvActivitiesUserFace);
        // The cover loads as a bitmap. A loading drawable shows in the meantime, and the logo
        // drawable replaces it if the load fails.
        Glide.with(context).load(mPrecinctActivitiesLists.get(position).getFile()).asBitmap()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.icon_jkys_logo)
                .into(holder.mIvActivities);
        holder.mTvActivitiesName.setText(mPrecinctActivitiesLists.get(position).getCreateName());
        // The raw create time is turned into a relative interval text by TimeIntervalUtil.
        holder.mTvActivitiesCreateTime.setText(TimeIntervalUtil.getTimeInterval(mPrecinctActivitiesLists.get(position).getCreateTime()));
        // Appends "次阅读" ("reads") to the read count. Below, the enroll count is wrapped as
        // "已有N人参加" ("N people have joined").
        holder.mTvActivitiesReadNum.setText(mPrecinctActivitiesLists.get(position).getReadCount() + "次阅读");
        holder.mTvActivitiesTitle.setText(mPrecinctActivitiesLists.get(position).getTitle());
        holder.mTvActivitiesTime.setText(mPrecinctActivitiesLists.get(position).getEndTime());
        holder.mTvActivitiesJoinNum.setText("已有" + mPrecinctActivitiesLists.get(position).getEnrollCount() + "人参加");
        holder.mTvActivitiesAddress.setText(mPrecinctActivitiesLists.get(position).getAddress());
        holder.mTvActivitiesShareNum.setText(mPrecinctActivitiesLists.get(position).getShareCount());
        // The state string picks the badge. "1" is recruiting (召集中), with the extra icon shown.
        // "2" is in progress (进行中) and "3" is ended (已结束), and both hide the icon; "3" also uses
        // the ended background. equals is called on getState(), so the state must not be null.
        if (mPrecinctActivitiesLists.get(position).getState().equals("1")) {
            holder.mRlayActivitiesConvene.setBackgroundResource(R.drawable.corner_bg_status);
            holder.mTvActivitiesConvene.setText("召集中");
            holder.mIvActivitiesConvene.setVisibility(View.VISIBLE);
        } else if (mPrecinctActivitiesLists.get(position).getState().equals("2")) {
            holder.mRlayActivitiesConvene.setBackgroundResource(R.drawable.corner_bg_status);
            holder.mTvActivitiesConvene.setText("进行中");
            holder.mIvActivitiesConvene.setVisibility(View.GONE);
        } else if (mPrecinctActivitiesLists.get(position).getState().equals("3")) {
            holder.mRlayActivitiesConvene.setBackgroundResource(R.drawable.corner_bg_status_end);
            holder.mTvActivitiesConvene.setText("已结束");
            holder.mIvActivitiesConvene.setVisibility(View.GONE);
        }
        // Every row's entries are refreshed on each bind, not only this position. For example, say
        // a post's data says praiseCount "5", and the user liked it so likeNumById holds "6". That
        // row then shows "6" and the pressed icon, even though the list data still says 5.
        for (int i = 0; i < mPrecinctActivitiesLists.size(); i++) {
            String itemId = mPrecinctActivitiesLists.get(i).getId();
            if (likedById.containsKey(itemId)) {
                isLike.set(i, likedById.get(itemId));
                likeNum.set(i, likeNumById.get(itemId));
            } else {
                // Comparing from the literal "1" gives false for a null isPraise instead of
                // throwing.
                isLike.set(i, "1".equals(mPrecinctActivitiesLists.get(i).getIsPraise()));
                likeNum.set(i, mPrecinctActivitiesLists.get(i).getPraiseCount());
            }
            // Comment counts have no override and always come from the data item.
            commentNum.set(i, mPrecinctActivitiesLists.get(i).getCommentCount());
        }
        holder.mTvLikeNum.setText(likeNum.get(position));
        holder.mTvActivitiesCommentNum.setText(commentNum.get(position));
        if (isLike.get(position)) {
            holder.mIvLike.setBackgroundResource(R.drawable.btn_list_like_press);
        } else {
            holder.mIvLike.setBackgroundResource(R.drawable.btn_list_like);
        }

        // The owner check compares the creator id with the current community user id. The same
        // test in the delete listener decides which confirmation the user sees.
        if (mPrecinctActivitiesLists.get(position).getCreateBy().equals(AppConstants.userId_Community(context))) {
            holder.mIvDelete.setBackgroundResource(R.drawable.ll_list_delete_own);
        } else {
            holder.mIvDelete.setBackgroundResource(R.drawable.ll_list_delete_other);
        }

        // position is captured as final at bind time. Every listener below uses that captured
        // value until the row is bound again.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitiesDetailActivity.class);
                intent.putExtra("id", mPrecinctActivitiesLists.get(position).getId());
                context.startActivity(intent);
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A community user id of "0" opens the login dialog instead of the action. The
                // like, comment and share taps make the same check.
                if (AppConstants.userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    // The owner is asked to confirm deleting their own post. Anyone else is asked
                    // whether they no longer want to see it. Both confirm buttons make the same
                    // del call.
                    if (mPrecinctActivitiesLists.get(position).getCreateBy().equals(AppConstants.userId_Community(context))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确定删除自己发布的吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                del(AppConstants.userId_Community(context), mPrecinctActivitiesLists.get(position).getId(), position);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("不想看这条");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                del(AppConstants.userId_Community(context), mPrecinctActivitiesLists.get(position).getId(), position);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            }
        });

        // The current isLike entry picks the request: a liked row sends a cancel, an unliked row
        // sends a praise. "4" is the post type code sent here, and also for comments and shares.
        holder.mLlayLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    if (isLike.get(position)) {
                        praiseCancle("4", mPrecinctActivitiesLists.get(position).getId(),
                                AppConstants.userId_Community(context));
                    } else {
                        praiseClick("4", mPrecinctActivitiesLists.get(position).getId(),
                                AppConstants.userId_Community(context));
                    }
                }
            }

            // Shows a loading dialog, then POSTs the post type, post id and user as form fields.
            // The dialog is dismissed on every path: success, a server refusal, a JSON parse error
            // or a network error.
            private void praiseCancle(final String postType, final String postId, final String praiseUser) {
                final RequestLoadingDialog dialog = new RequestLoadingDialog(context, activity);
                dialog.show();
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                String url = "http://api.example:8083/api/around/praise/cancel";
                StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean. The catch below handles that and shows a generic failure
                            // toast.
                            if (jsonObject.getBoolean("success")) {
                                holder.mIvLike.setBackgroundResource(R.drawable.btn_list_like);
                                // The text is set from the old count before the list is updated,
                                // so both steps read the same value. For example, "6" becomes "5"
                                // on screen and in likeNum.
                                holder.mTvLikeNum.setText(Integer.parseInt(likeNum.get(position)) - 1 + "");
                                isLike.set(position, false);
                                likeNum.set(position, Integer.parseInt(likeNum.get(position)) - 1 + "");
                                // The id-keyed override is recorded so that the next bind of this
                                // post keeps the unliked state and the new count.
                                likedById.put(postId, false);
                                likeNumById.put(postId, likeNum.get(position));
                                dialog.dismiss();
                            } else {
                                // When the server refuses, its own "message" text is shown and no
                                // local state changes.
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
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("aaa", volleyError.getMessage(), volleyError);
                        // A network failure shows "请求失败，请检查网络" ("request failed, check the
                        // network") and leaves the like state unchanged.
                        ToastUtil.showToast(context, "请求失败，请检查网络");
                        dialog.dismiss();
                    }
                }) {
                    //在这里设置需要post的参数
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("postType", postType);
                        params.put("postId", postId);
                        params.put("praiseUser", praiseUser);
                        return params;
                    }
                };
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
            }

            // Same flow as the cancel request, but against the praise endpoint, switching to the
            // pressed icon and adding one to the count.
            private void praiseClick(final String postType, final String postId, final String praiseUser) {
                final RequestLoadingDialog dialog = new RequestLoadingDialog(context, activity);
                dialog.show();
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                String url = "http://api.example:8083/api/around/praise";
                StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                holder.mIvLike.setBackgroundResource(R.drawable.btn_list_like_press);
                                // For example, a stored "5" shows as "6", and "6" is stored both
                                // at this position and in likeNumById.
                                holder.mTvLikeNum.setText(Integer.parseInt(likeNum.get(position)) + 1 + "");
                                isLike.set(position, true);
                                likeNum.set(position, Integer.parseInt(likeNum.get(position)) + 1 + "");
                                likedById.put(postId, true);
                                likeNumById.put(postId, likeNum.get(position));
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
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("aaa", volleyError.getMessage(), volleyError);
                        ToastUtil.showToast(context, "请求失败，请检查网络");
                        dialog.dismiss();
                    }
                }) {
                    //在这里设置需要post的参数
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("postType", postType);
                        params.put("postId", postId);
                        params.put("praiseUser", praiseUser);
                        return params;
                    }
                };
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
            }
        });

        // A tap on the comment count opens AddCommentActivity with the post id, type "4" and
        // entrance "0".
        holder.mTvActivitiesCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    Intent intent = new Intent(context, AddCommentActivity.class);
                    intent.putExtra("id", mPrecinctActivitiesLists.get(position).getId());
                    intent.putExtra("type", "4");
                    intent.putExtra("entrance", "0");
                    context.startActivity(intent);
                }
            }
        });

        // The share dialog gets the post type, id, title and cover file. Its callback raises the
        // displayed share count by parsing the current text, for example "3" to "4". Only the text
        // view changes; the data item is left as it was.
        holder.mTvActivitiesShareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    new PrecinctShareDialog(context, activity, "4",
                            mPrecinctActivitiesLists.get(position).getId(),
                            mPrecinctActivitiesLists.get(position).getTitle() /* 分享标题 */,
                            mPrecinctActivitiesLists.get(position).getFile() /* 分享图片 */,
                            new PrecinctShareDialog.PriorityListener() {     // 刷新优先级页面接口
                                @Override
                                public void refreshPriorityUI() {
                                    holder.mTvActivitiesShareNum.setText(Integer.parseInt(
                                            holder.mTvActivitiesShareNum.getText().toString()) + 1 + "");
                                }
                            }
                    ).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the data list only. The parallel lists are padded to match it
        // during binding.
        return mPrecinctActivitiesLists.size();
    }

    /**
     * POSTs the user id and post id with no loading dialog. On success, the row is found again by
     * id rather than by the passed position, because earlier removals may have shifted indices. If
     * the id is no longer present, nothing is removed.
     */
    private void del(final String userId, final String id, final int position) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/api/around/activity/delete";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        int index = -1;
                        for (int i = 0; i < mPrecinctActivitiesLists.size(); i++) {
                            if (id.equals(mPrecinctActivitiesLists.get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        if (index < 0) {
                            return;
                        }
                        // The data item and its three parallel entries are removed at the same
                        // index so that all four lists stay aligned. The id-keyed maps are left as
                        // they are.
                        mPrecinctActivitiesLists.remove(index);//移除集合中保存该位置的数据的位置
                        isLike.remove(index);
                        likeNum.remove(index);
                        commentNum.remove(index);
                        // notifyItemRemoved runs the removal animation. notifyDataSetChanged then
                        // rebinds the rows, which gives the click listeners positions that match
                        // the shortened list.
                        notifyItemRemoved(index);//通知动画执行
                        notifyDataSetChanged();//更新内容
                    } else {
                        // Both a server refusal and an unparsable response show "删除失败" ("delete
                        // failed") and leave the list unchanged.
                        ToastUtil.showToast(context, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "删除失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                ToastUtil.showToast(context, "请求失败，请检查网络");
            }
        }) {
            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId);
                params.put("id", id);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Looks up each child view once per inflated row, so that binding only sets contents and
     * listeners.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvLikeNum, mTvActivitiesTitle, mTvActivitiesTime, mTvActivitiesJoinNum, mTvActivitiesConvene,
                mTvActivitiesAddress, mTvActivitiesShareNum, mTvActivitiesCommentNum, mTvActivitiesName,
                mTvActivitiesCreateTime, mTvActivitiesReadNum;
        RelativeLayout mRlayActivitiesConvene;
        ImageView mIvActivitiesUserFace, mIvActivitiesConvene, mIvDelete, mIvLike;
        RoundedImageView mIvActivities;
        CardView mCvItem;
        LinearLayout mLlayLike;

        public MyHolder(View itemView) {
            super(itemView);
            // These ids belong to item_precinct_activities. Each cast must match the widget type
            // declared in that layout, or the constructor throws ClassCastException.
            mTvLikeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
            mTvActivitiesTitle = (TextView) itemView.findViewById(R.id.tv_activities_title);
            mTvActivitiesTime = (TextView) itemView.findViewById(R.id.tv_activities_time);
            mTvActivitiesJoinNum = (TextView) itemView.findViewById(R.id.tv_activities_attend_num);
            mTvActivitiesConvene = (TextView) itemView.findViewById(R.id.tv_activities_convene);
            mTvActivitiesAddress = (TextView) itemView.findViewById(R.id.tv_activities_address);
            mTvActivitiesShareNum = (TextView) itemView.findViewById(R.id.tv_activities_share);
            mTvActivitiesCommentNum = (TextView) itemView.findViewById(R.id.tv_activities_comment);
            mTvActivitiesName = (TextView) itemView.findViewById(R.id.tv_nickname);
            mTvActivitiesCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mTvActivitiesReadNum = (TextView) itemView.findViewById(R.id.tv_read_num);
            mRlayActivitiesConvene = (RelativeLayout) itemView.findViewById(R.id.rlay_activities_convene);
            mIvActivitiesUserFace = (ImageView) itemView.findViewById(R.id.iv_face_img);
            mIvActivitiesConvene = (ImageView) itemView.findViewById(R.id.iv_activities_convene);
            mIvActivities = (RoundedImageView) itemView.findViewById(R.id.iv_activities);
            mIvDelete = (ImageView) itemView.findViewById(R.id.iv_activities_del);
            mIvLike = (ImageView) itemView.findViewById(R.id.iv_like);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mLlayLike = (LinearLayout) itemView.findViewById(R.id.llay_like);
        }
    }
}
