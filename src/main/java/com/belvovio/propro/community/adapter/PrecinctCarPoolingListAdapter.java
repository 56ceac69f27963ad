/*
 * Binds a list of carpool posts to RecyclerView cards and handles the actions on each card:
 * opening details, deleting or hiding a post, liking or unliking, commenting and sharing.
 * onBindViewHolder fills each card from the post list and attaches listeners that capture the
 * bound position. The like, unlike and delete actions send form POST requests through the shared
 * Volley queue, and they change the card or the list only when the JSON reply has success set to
 * true. Like state, like counts and comment counts are kept in three lists that run parallel to
 * the post list and are padded and refreshed on every bind. Every action except opening the
 * details first checks the user id and shows a login dialog when it is "0".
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
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.PrecinctCarPoolingList;
import com.belvovio.propro.community.dialog.IsLoginDialog;
import com.belvovio.propro.community.dialog.PrecinctShareDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_neighbourhood.add_comment.AddCommentActivity;
import com.belvovio.propro.community.f_neighbourhood.car_pooling.CarPoolingDetailActivity;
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

/**
 * One adapter instance owns both the post list and the three parallel state lists, so the index of
 * a post in mPrecinctCarPoolingLists is the index of its like flag, like count and comment count.
 */
public class PrecinctCarPoolingListAdapter extends RecyclerView.Adapter<PrecinctCarPoolingListAdapter.MyHolder> {

    /**
     * The constructor replaces this with the caller's own list, not a copy, so removals made in
     * del are also seen by whoever passed the list in.
     */
    private List<PrecinctCarPoolingList> mPrecinctCarPoolingLists = new ArrayList<>();
    /**
     * Like flag for each adapter position. It only grows, by padding in onBindViewHolder, and its
     * entries are never removed.
     */
    private List<Boolean> isLike = new ArrayList<>();
    /**
     * Like counts kept as decimal strings so they can go straight into a TextView. The like and
     * unlike callbacks parse them to add or subtract one.
     */
    private List<String> likeNum = new ArrayList<>();
    /**
     * Comment counts as strings, indexed like the post list and padded with "0" on bind.
     */
    private List<String> commentNum = new ArrayList<>();
    /**
     * The host activity, passed to RequestLoadingDialog and PrecinctShareDialog. It is separate
     * from context, which is used for inflating, toasts, Glide and starting activities.
     */
    private Activity activity;
    private Context context;
    private LayoutInflater mLayoutInflater;

    //编写构造方法
    public PrecinctCarPoolingListAdapter(Context context, Activity activity, List<PrecinctCarPoolingList> precinctCarPoolingLists) {
        // Stores the caller's list reference, so later changes the caller makes to that list show
        // up here after a notify call.
        this.context = context;
        this.activity = activity;
        this.mPrecinctCarPoolingLists = precinctCarPoolingLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_precinct_carpooling, parent, false));
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        //初始化数据
        for (int i = isLike.size(); i < mPrecinctCarPoolingLists.size(); i++) {
            // Pads the like flags with false until their size matches the post list, so the set
            // and get calls below never go out of range. For example, if the list has grown from
            // 10 to 15 posts, five entries are added here.
            isLike.add(false);
        }

        // Same padding for like counts, using "0" so the later Integer.parseInt calls get a number
        // even before the real count is copied in.
        for (int i = likeNum.size(); i < mPrecinctCarPoolingLists.size(); i++) {
            likeNum.add("0");
        }

        // Same padding for comment counts.
        for (int i = commentNum.size(); i < mPrecinctCarPoolingLists.size(); i++) {
            commentNum.add("0");
        }
        //默认 头像
        Glide.with(context).load(mPrecinctCarPoolingLists.get(position).getCreateLogo()).
                transform(new GlideCircleTransform(context)).into(holder.mIvCarpoolingFaceImg);
        //图片
        Glide.with(context).load(mPrecinctCarPoolingLists.get(position).getFile()).asBitmap().
                placeholder(R.drawable.img_loading).error(R.drawable.icon_jkys_logo).into(holder.mIvCarpooling);
        //名字
        holder.mTvCarpoolingName.setText(mPrecinctCarPoolingLists.get(position).getCreateName());
        //时间
        holder.mTvCarpoolingCreateTime.setText(TimeIntervalUtil.getTimeInterval(mPrecinctCarPoolingLists.get(position).getCreateTime()));
        //阅读数 标题 内容
        holder.mTvCarpoolingReadNum.setText(mPrecinctCarPoolingLists.get(position).getReadCount() + "次阅读");
        // Title and content are copied as they are, and readCount is suffixed with the read-count
        // label.
        holder.mTvCarpoolingTitle.setText(mPrecinctCarPoolingLists.get(position).getTitle());
        holder.mTvCarpoolingContent.setText(mPrecinctCarPoolingLists.get(position).getContent());
        //计算距离
        //如果经纬度为空
        if (mPrecinctCarPoolingLists.get(position).getLatitude().equals("")
                || mPrecinctCarPoolingLists.get(position).getLongitude().equals("")
                || mPrecinctCarPoolingLists.get(position).getLatitude().equals("0.0")
                || mPrecinctCarPoolingLists.get(position).getLongitude().equals("0.0")) {
            // The distance label is hidden when either coordinate is an empty string or exactly
            // "0.0". A value such as "0" is not matched by these checks and goes on to be parsed
            // as a coordinate.
            holder.mTvCarpoolingDistance.setVisibility(View.GONE);
        } else {
            holder.mTvCarpoolingDistance.setVisibility(View.VISIBLE);
            // Straight-line distance in metres between the post's coordinates and the stored
            // current location, both parsed from strings with Double.parseDouble.
            Float distance = CoordinateConverter.calculateLineDistance(
                    new DPoint(Double.parseDouble(mPrecinctCarPoolingLists.get(position).getLatitude()),
                            Double.parseDouble(mPrecinctCarPoolingLists.get(position).getLongitude())),
                    new DPoint(Double.parseDouble(AppConstants.location(context, "Latitude")),
                            Double.parseDouble(AppConstants.location(context, "Longitude"))));
            // Up to 1000 m the label shows whole metres. For example, 999.6 rounds to "1000m", and
            // 1000.0 itself also stays in metres.
            if (distance <= 1000) {
                //距离小于1000米
                holder.mTvCarpoolingDistance.setText("距离" + Math.round(distance) + "m");
            } else {
                //距离大于1000米
                DecimalFormat df = new DecimalFormat();
                // The pattern prints two decimals followed by the literal suffix km. For example,
                // a distance of 1500 m becomes 1.5 and is shown as "1.50km".
                df.applyPattern("0.00km");
                holder.mTvCarpoolingDistance.setText("距离" + df.format(distance / 1000));
            }
        }
        //点赞 评论 分享
        holder.mTvCarpoolingShareNum.setText(mPrecinctCarPoolingLists.get(position).getShareCount());
        // On every bind, likeNum and commentNum are refreshed for all posts from the server
        // values, so any local +1 or -1 from a like is overwritten by the post's praiseCount the
        // next time a row is bound.
        for (int i = 0; i < mPrecinctCarPoolingLists.size(); i++) {
            // Sets the like flag only for the row being bound, to true when isPraise is the string
            // "1". Repeating the loop leaves the same value each time.
            isLike.set(position, mPrecinctCarPoolingLists.get(position).getIsPraise().equals("1"));
            likeNum.set(i, mPrecinctCarPoolingLists.get(i).getPraiseCount());
            commentNum.set(i, mPrecinctCarPoolingLists.get(i).getCommentCount());
        }
        //点赞数量
        holder.mTvCarpoolingLikeNum.setText(likeNum.get(position));
        //是否点赞
        if (isLike.get(position)) {
            // The pressed icon marks a post the user has liked. The callbacks below switch between
            // these same two drawables.
            holder.mIvCarpoolingLike.setBackgroundResource(R.drawable.btn_list_like_press);
        } else {
            holder.mIvCarpoolingLike.setBackgroundResource(R.drawable.btn_list_like);
        }
        //评论数量
        holder.mTvCarpoolingCommentNum.setText(commentNum.get(position));
        //是否是自己
        if (mPrecinctCarPoolingLists.get(position).getCreateBy().equals(AppConstants.userId_Community(context))) {
            // The delete icon differs for the user's own posts and for others' posts, decided by
            // comparing createBy with the logged-in user id.
            holder.mIvCarpoolingDel.setBackgroundResource(R.drawable.ll_list_delete_own);
        } else {
            holder.mIvCarpoolingDel.setBackgroundResource(R.drawable.ll_list_delete_other);
        }

        //点击进入 拼车详情
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CarPoolingDetailActivity.class);
                // Every listener here uses the position captured at bind time. They rely on rows
                // being rebound, for example through notifyDataSetChanged in del, once items
                // shift.
                intent.putExtra("id", mPrecinctCarPoolingLists.get(position).getId());
                context.startActivity(intent);
            }
        });
        //"删除"按钮
        holder.mIvCarpoolingDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id of "0" counts as not logged in, so the user gets a login dialog
                // instead of the delete flow.
                if (AppConstants.userId_Community(context).equals("0")) {
                    //请登录
                    IsLoginDialog.LoginDialog(context);
                } else {
                    // Owners get a confirm-delete prompt and others get a hide-this-post prompt.
                    // Both confirm buttons call the same del request with the same parameters.
                    if (mPrecinctCarPoolingLists.get(position).getCreateBy().equals(AppConstants.userId_Community(context))) {
                        /**
                         * 删除自己的发言
                         */
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确定删除自己发布的吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // del is called only after the user confirms. Cancelling just
                                // dismisses the dialog and sends no request.
                                del(AppConstants.userId_Community(context), mPrecinctCarPoolingLists.get(position).getId(), position);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        /**
                         *删除他人的发言（不再看到这条）
                         */
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("不想看这条");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The same request is sent as for the owner's delete, with the
                                // current user id and the post id.
                                del(AppConstants.userId_Community(context), mPrecinctCarPoolingLists.get(position).getId(), position);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            }
        });
        //"点赞" 按钮
        holder.mLlayLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice between unlike and like depends on the cached isLike flag for this
                // position, not on a fresh server check. Each request passes the literal post type
                // "2".
                if (AppConstants.userId_Community(context).equals("0")) {
                    //请登录
                    IsLoginDialog.LoginDialog(context);
                } else if (isLike.get(position)) {
                    //取消点赞
                    praiseCancle("2",
                            mPrecinctCarPoolingLists.get(position).getId(),
                            AppConstants.userId_Community(context));
                } else {
                    //点赞
                    praiseClick("2",
                            mPrecinctCarPoolingLists.get(position).getId(),
                            AppConstants.userId_Community(context));
                }
            }

            //取消点赞
            private void praiseCancle(final String postType, final String postId, final String praiseUser) {
                // A loading dialog is shown while the request runs, and every response path
                // (success, failure message, JSON error, network error) dismisses it.
                final RequestLoadingDialog dialog = new RequestLoadingDialog(context, activity);
                dialog.show();
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                // 请求的地址
                String urlPraiseCancle = "http://api.example:8083/api/around/praise/cancel";
                // A Volley POST whose form body comes from getParams below. The response is
                // expected to be a JSON object with a boolean success field.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, urlPraiseCancle,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("success")) {
                                        //取消点赞成功
                                        holder.mIvCarpoolingLike.setBackgroundResource(R.drawable.btn_list_like);
                                        // On success the label is updated right away by parsing
                                        // the cached count and subtracting one. For example, "5"
                                        // becomes "4", and the same value is stored in likeNum.
                                        holder.mTvCarpoolingLikeNum.setText(
                                                (Integer.parseInt(likeNum.get(position)) - 1) + "");
                                        isLike.set(position, false);
                                        likeNum.set(position, (Integer.parseInt(likeNum.get(position)) - 1) + "");
                                        dialog.dismiss();
                                    } else {
                                        // When success is false, the server's message field is
                                        // shown as a toast and the card is left unchanged.
                                        ToastUtil.showToast(context, jsonObject.getString("message"));
                                        dialog.dismiss();
                                    }

                                } catch (JSONException e) {
                                    // A reply that is not valid JSON, or that lacks success, falls
                                    // here and shows a generic failure toast.
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "请求失败");
                                    dialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors are logged and reported with a check-your-network
                        // toast, and the like state is left unchanged.
                        Log.e("aaa", error.getMessage(), error);
                        ToastUtil.showToast(context, "请求失败，请检查网络");
                        dialog.dismiss();
                    }
                }) {
                    // Volley calls this to build the form-encoded POST body. The three values are
                    // captured as finals from the enclosing call.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("postType", postType);
                        map.put("postId", postId);
                        map.put("praiseUser", praiseUser);
                        return map;
                    }
                };
                // 请求添加到队列
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }

            //点赞
            private void praiseClick(final String postType, final String postId, final String praiseUser) {
                // Mirrors praiseCancle with the opposite effect: it sends to the like endpoint and
                // adds one instead of subtracting.
                final RequestLoadingDialog dialog = new RequestLoadingDialog(context, activity);
                dialog.show();
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                // 请求的地址
                String urlPraise = "http://api.example:8083/api/around/praise";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, urlPraise,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("success")) {
                                        //点赞成功
                                        holder.mIvCarpoolingLike.setBackgroundResource(R.drawable.btn_list_like_press);
                                        // On success the cached count goes up by one. For example,
                                        // "5" is shown and stored as "6", and isLike flips to true
                                        // so the next tap sends an unlike.
                                        holder.mTvCarpoolingLikeNum.setText(
                                                (Integer.parseInt(likeNum.get(position)) + 1) + "");
                                        isLike.set(position, true);
                                        likeNum.set(position, (Integer.parseInt(likeNum.get(position)) + 1) + "");
                                        dialog.dismiss();
                                    } else {
                                        // The server's failure message is shown as a toast, and
                                        // the icon and count stay as they were.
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
                        Map<String, String> map = new HashMap<>();
                        map.put("postType", postType);
                        map.put("postId", postId);
                        map.put("praiseUser", praiseUser);
                        return map;
                    }
                };
                // 请求添加到队列
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }
        });
        //"评论"按钮  其实点击评论的数量就可以
        holder.mTvCarpoolingCommentNum.setOnClickListener(new View.OnClickListener() {
            // Tapping the comment count opens the comment screen. Logged-out users get the login
            // dialog instead.
            @Override
            public void onClick(View view) {
                if (AppConstants.userId_Community(context).equals("0")) {
                    //请登录
                    IsLoginDialog.LoginDialog(context);
                } else {
                    Intent intent = new Intent(context, AddCommentActivity.class);
                    intent.putExtra("id", mPrecinctCarPoolingLists.get(position).getId());
                    // Passes the post id along with the literal values "2" for type and "0" for
                    // entrance.
                    intent.putExtra("type", "2");
                    intent.putExtra("entrance","0");
                    context.startActivity(intent);
                }
            }
        });
        //"分享"按钮 其实点击分享的数量就可以
        holder.mTvCarpoolingShareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing also needs a login. The share dialog gets the post type "2", the id, the
                // title and the image file.
                if (AppConstants.userId_Community(context).equals("0")) {
                    //请登录
                    IsLoginDialog.LoginDialog(context);
                } else {
                    //分享
                    PrecinctShareDialog dialog = new PrecinctShareDialog(context, activity, "2",
                            mPrecinctCarPoolingLists.get(position).getId(),
                            mPrecinctCarPoolingLists.get(position).getTitle(),
                            mPrecinctCarPoolingLists.get(position).getFile(),
                            new PrecinctShareDialog.PriorityListener() {
                                @Override
                                public void refreshPriorityUI() {

                                    // The dialog calls this after sharing. It parses the share
                                    // label's current text and adds one, so "3" becomes "4".
                                    // Nothing changes in the post list, so a rebind shows
                                    // getShareCount again.
                                    holder.mTvCarpoolingShareNum.setText((Integer.parseInt(holder.mTvCarpoolingShareNum.getText().toString()) + 1) + "");
                                }
                            }
                    );
                    dialog.show();
                }
            }
        });
    }

    //数量
    @Override
    public int getItemCount() {
        // The row count comes only from the post list, so the parallel lists may be longer without
        // adding rows.
        return mPrecinctCarPoolingLists.size();
    }

    //缓存
    public static class MyHolder extends RecyclerView.ViewHolder {
        /**
         * The holder caches each child view once in the constructor, so binding does not repeat
         * findViewById lookups.
         */
        TextView mTvCarpoolingName;//发布人的名字
        TextView mTvCarpoolingCreateTime;//发布时间
        TextView mTvCarpoolingReadNum;//浏览量
        TextView mTvCarpoolingTitle;//标题
        TextView mTvCarpoolingContent;//内容
        TextView mTvCarpoolingDistance;//距离
        TextView mTvCarpoolingShareNum;//分享数
        TextView mTvCarpoolingCommentNum;//评论数
        TextView mTvCarpoolingLikeNum;//点赞数

        /**
         * Image views for the avatar, delete icon, post image and like icon. The delete and like
         * icons get their state through setBackgroundResource.
         */
        ImageView mIvCarpoolingFaceImg;//头像
        ImageView mIvCarpoolingDel;//删除
        RoundedImageView mIvCarpooling;//图片
        ImageView mIvCarpoolingLike;//点赞图标
        /**
         * The tap target for liking, which wraps the like icon and count.
         */
        LinearLayout mLlayLike;
        /**
         * The root card, which handles the tap that opens the detail screen.
         */
        CardView mCvItem;

        //构造函数
        public MyHolder(View itemView) {
            // Each lookup must match an id in item_precinct_carpooling, or the field is null and
            // binding fails when it is used.
            super(itemView);
            mTvCarpoolingName = (TextView) itemView.findViewById(R.id.tv_carpooling_name);
            mTvCarpoolingCreateTime = (TextView) itemView.findViewById(R.id.tv_carpooling_create_time);
            mTvCarpoolingReadNum = (TextView) itemView.findViewById(R.id.tv_carpooling_read_num);
            mTvCarpoolingTitle = (TextView) itemView.findViewById(R.id.tv_carpooling_title);
            mTvCarpoolingContent = (TextView) itemView.findViewById(R.id.tv_carpooling_content);
            mTvCarpoolingDistance = (TextView) itemView.findViewById(R.id.tv_carpooling_distance);
            mTvCarpoolingShareNum = (TextView) itemView.findViewById(R.id.tv_carpooling_share);
            mTvCarpoolingCommentNum = (TextView) itemView.findViewById(R.id.tv_carpooling_comment);
            mTvCarpoolingLikeNum = (TextView) itemView.findViewById(R.id.tv_like_num);

            mIvCarpoolingFaceImg = (ImageView) itemView.findViewById(R.id.iv_face_img);
            mIvCarpoolingDel = (ImageView) itemView.findViewById(R.id.iv_carpooling_del);
            mIvCarpooling = (RoundedImageView) itemView.findViewById(R.id.iv_carpooling);
            mIvCarpoolingLike = (ImageView) itemView.findViewById(R.id.iv_like);
            mLlayLike = (LinearLayout) itemView.findViewById(R.id.llay_like);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }

    //删除我的拼车
    private void del(final String userId, final String id, final int position) {
        // Unlike the like requests, deleting shows no loading dialog, and the card stays visible
        // until the server answers.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // 请求的地址
        String urlPublish = "http://api.example:8083/api/around/carpool/delete";
        // Sends userId and id as form fields. The same call is used both to delete the user's own
        // post and to hide another user's post.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlPublish,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // 请求成功
                            if (jsonObject.getBoolean("success")) {
                                // On success the post is found by id rather than by the captured
                                // position, so the removed row is the right one even if the list
                                // has shifted since the dialog opened.
                                int index = -1;
                                for (int i = 0; i < mPrecinctCarPoolingLists.size(); i++) {
                                    if (mPrecinctCarPoolingLists.get(i).getId().equals(id)) {
                                        index = i;
                                        break;
                                    }
                                }
                                // If no post with that id is still in the list, index stays -1,
                                // nothing is removed, and only the full refresh below runs.
                                if (index >= 0) {
                                    // Only the post list shrinks here. The like and comment lists
                                    // keep their length and are rewritten by position on later
                                    // binds.
                                    mPrecinctCarPoolingLists.remove(index);
                                    notifyItemRemoved(index);
                                }
                                //刷新数据
                                notifyDataSetChanged();
                            } else {
                                // When success is false the list is left untouched and a
                                // delete-failed toast is shown.
                                ToastUtil.showToast(context, "删除失败");
                            }
                        } catch (JSONException e) {
                            // An unparseable reply is treated like a failed delete, and the list
                            // is not changed.
                            e.printStackTrace();
                            ToastUtil.showToast(context, "删除失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the post stays in the list, and the user sees the network
                // error toast.
                Log.e("aaa", error.getMessage(), error);
                ToastUtil.showToast(context, "请求失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The form body carries only the current user id and the post id. The position
                // argument is not sent.
                Map<String, String> map = new HashMap<>();
                map.put("userId", userId);
                map.put("id", id);
                return map;
            }
        };
        // 请求添加到队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
