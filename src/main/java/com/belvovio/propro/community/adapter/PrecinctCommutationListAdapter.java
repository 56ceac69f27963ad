/*
 * Shows community exchange posts in a RecyclerView and handles each row's actions: opening
 * details, deleting or hiding, liking, commenting and sharing. Like state, like counts and comment
 * counts are kept in three lists parallel to the post list. onBindViewHolder tops these up and del
 * trims them at the same index. Likes and deletes are sent as Volley form POSTs through
 * VolleySingleton, and the response's "success" flag decides whether the row changes. Every action
 * checks the current user id first and shows LoginDialog when it is "0".
 */
package com.belvovio.propro.community.adapter;

import static com.belvovio.propro.base.AppConstants.location;
import static com.belvovio.propro.base.AppConstants.userId_Community;
import static com.belvovio.propro.community.dialog.IsLoginDialog.LoginDialog;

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
import com.belvovio.propro.community.bean.PrecinctCommutationList;
import com.belvovio.propro.community.dialog.PrecinctShareDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_neighbourhood.add_comment.AddCommentActivity;
import com.belvovio.propro.community.f_neighbourhood.commutation.CommutationDetailActivity;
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
 * 物业交流列表的适配器
 */
public class PrecinctCommutationListAdapter extends RecyclerView.Adapter<PrecinctCommutationListAdapter.MyHolder> {

   //设置上下文实例和集合实例
    private Context context;
    /**
     * Passed with context to RequestLoadingDialog and PrecinctShareDialog.
     */
    private Activity activity;
    private List<PrecinctCommutationList> mPrecinctCommutationLists = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * isLike, likeNum and commentNum are indexed like mPrecinctCommutationLists. They must stay
     * the same length, or get(position) in binding and the like callbacks throws or reads another
     * row's value.
     */
    private List<Boolean> isLike = new ArrayList<>();
    private List<String> likeNum = new ArrayList<>();
    private List<String> commentNum = new ArrayList<>();
    public PrecinctCommutationListAdapter(Context context,Activity activity, List<PrecinctCommutationList> mPrecinctCommutationLists) {
        this.context = context;
        this.activity = activity;
        // Stores the caller's list itself, so later additions by the caller show up after a notify
        // and are picked up by the top-up loops below.
        this.mPrecinctCommutationLists = mPrecinctCommutationLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    // 条目布局
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_precinct_commutation, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Each loop starts at its list's current size, so only items added since the last bind are
        // appended. Entries already present keep any value changed locally by a like or unlike.
        // Example: with 10 entries and 20 posts, entries 10 to 19 are appended.
        for (int i = isLike.size();i < mPrecinctCommutationLists.size(); i++){
            // Only the string "1" counts as liked; any other value, such as "0", shows the post as
            // not liked.
            isLike.add(mPrecinctCommutationLists.get(i).getIsPraise().equals("1"));
        }
        for (int i = likeNum.size();i < mPrecinctCommutationLists.size(); i++){
            likeNum.add(mPrecinctCommutationLists.get(i).getPraiseCount());
        }

        // Placeholders only, so the set calls below have a slot for every post.
        for (int i = commentNum.size();i < mPrecinctCommutationLists.size(); i++){
            commentNum.add("0");
        }
        //把数据读到条目上
        Glide.with(context).load(mPrecinctCommutationLists.get(position).getCreateLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvCommutationFaceImg);
        // The post picture is loaded as a bitmap, showing img_loading while it loads and
        // icon_jkys_logo if the load fails.
        Glide.with(context).load(mPrecinctCommutationLists.get(position).getFile()).asBitmap().placeholder(R.drawable.img_loading).error(R.drawable.icon_jkys_logo).into(holder.mIvCommutation);
        holder.mTvCommutationName.setText(mPrecinctCommutationLists.get(position).getCreateName());
        holder.mTvCommutationCreateTime.setText(TimeIntervalUtil.getTimeInterval(mPrecinctCommutationLists.get(position).getCreateTime()));
        // The read count is shown with the "次阅读" suffix appended to the number.
        holder.mTvCommutationReadNum.setText(mPrecinctCommutationLists.get(position).getReadCount() + "次阅读");
        holder.mTvCommutationTitle.setText(mPrecinctCommutationLists.get(position).getTitle());
        holder.mTvCommutationContent.setText(mPrecinctCommutationLists.get(position).getContent());
        // The distance label is shown only when both coordinates are non-empty and neither is
        // "0.0". Otherwise the label is hidden and no parsing happens. A value that passes this
        // check but is not numeric makes parseDouble throw.
        if (!(mPrecinctCommutationLists.get(position).getLatitude().equals("")) && !(mPrecinctCommutationLists.get(position).getLongitude().equals("")) && !(mPrecinctCommutationLists.get(position).getLatitude().equals("0.0")) && !(mPrecinctCommutationLists.get(position).getLongitude().equals("0.0"))){
            holder.mTvCommutationDistance.setVisibility(View.VISIBLE);
            //两点间距离
            Float  distance = CoordinateConverter.calculateLineDistance(new DPoint(Double.parseDouble(mPrecinctCommutationLists.get(position).getLatitude()),Double.parseDouble(mPrecinctCommutationLists.get(position).getLongitude())),new DPoint(Double.parseDouble(location(context,"Latitude")),Double.parseDouble(location(context,"Longitude"))));

            // The straight-line distance in metres between the post and the location read by
            // location(context, ...) is shown whole up to 1000, rounded with Math.round. Example:
            // 850.4 gives "距离850m", and exactly 1000 gives "距离1000m".
            if (distance <= 1000){
                holder.mTvCommutationDistance.setText("距离" + Math.round(distance) + "m");
            }else {
                // Above 1000 the distance is divided by 1000 and formatted to two decimals. The
                // letters k and m in the pattern are literal suffix text. Example: 2346 gives
                // 2.346, which shows as "距离2.35km".
                DecimalFormat df = new DecimalFormat();
                String style = "0.00km";
                df.applyPattern(style);
                holder.mTvCommutationDistance.setText("距离" + df.format(distance / 1000));
            }
        }else holder.mTvCommutationDistance.setVisibility(View.GONE);

        holder.mTvCommutationShareNum.setText(mPrecinctCommutationLists.get(position).getShareCount());
        // Each bind refreshes every commentNum entry from its bean, so comment counts always
        // follow the data. Likes come from the local lists instead.
        for (int i = 0;i < mPrecinctCommutationLists.size(); i++){
            commentNum.set(i,mPrecinctCommutationLists.get(i).getCommentCount());
        }

        holder.mTvCommutationLikeNum.setText(likeNum.get(position));
        holder.mTvCommutationCommentNum.setText(commentNum.get(position));
        // The like icon follows the local flag, which the like callbacks update without reloading
        // the list.
        if (isLike.get(position)){
            holder.mIvCommutationLike.setBackgroundResource(R.drawable.btn_list_like_press);
        }else {
            holder.mIvCommutationLike.setBackgroundResource(R.drawable.btn_list_like);
        }
        // The delete icon differs for the signed-in user's own posts, decided by comparing
        // getCreateBy with the current user id.
        if (mPrecinctCommutationLists.get(position).getCreateBy().equals(userId_Community(context))){
            holder.mIvCommutationDel.setBackgroundResource(R.drawable.ll_list_delete_own);
        }else holder.mIvCommutationDel.setBackgroundResource(R.drawable.ll_list_delete_other);

        // 点item时会调转到详细的界面
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the post id under the "id" extra.
                Intent intent = new Intent(context, CommutationDetailActivity.class);
                intent.putExtra("id",mPrecinctCommutationLists.get(position).getId());
                context.startActivity(intent);
            }
        });

        // 点删除按钮的时候
        holder.mIvCommutationDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of "0" gets the login dialog instead of the action. The like, comment
                // and share handlers use the same check.
                if (userId_Community(context).equals("0") ){
                    LoginDialog(context);
                }else if (mPrecinctCommutationLists.get(position).getCreateBy().equals(userId_Community(context))){
                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setMessage("确定删除自己发布的吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position is the value captured when this row was bound; del locates
                            // the post by id, not by this index.
                            del(userId_Community(context),mPrecinctCommutationLists.get(position).getId(),position);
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
                }else {
                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setMessage("不想看这条");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            del(userId_Community(context),mPrecinctCommutationLists.get(position).getId(),position);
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
                }
            }
        });

        //点赞
        holder.mLlayLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the cancel request when the row is currently liked, and the like request
                // otherwise. Both use postType "3".
                if (userId_Community(context).equals("0")){
                    LoginDialog(context);
                }else if(isLike.get(position)){
                    praiseCancle("3",mPrecinctCommutationLists.get(position).getId(),userId_Community(context));
                }else {
                    praiseClick("3",mPrecinctCommutationLists.get(position).getId(),userId_Community(context));
                }
            }
            //点赞方法
            private void praiseClick(final String postType, final String postId, final String praiseUser) {
                // The loading dialog opens before the request, and every outcome closes it:
                // success, "success" false, a JSON parse error or a network error.
                final RequestLoadingDialog dialog = new RequestLoadingDialog(context,activity);
                dialog.show();
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                StringRequest stringRequest=new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/around/praise", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On success the icon, the shown count and both local lists change
                            // together. Example: likeNum "12" becomes "13" on screen and in
                            // likeNum, and isLike becomes true.
                            if (jsonObject.getBoolean("success")){
                                holder.mIvCommutationLike.setBackgroundResource(R.drawable.btn_list_like_press);
                                holder.mTvCommutationLikeNum.setText((Integer.parseInt(likeNum.get(position))+1)+"");
                                isLike.set(position,true);
                                likeNum.set(position,(Integer.parseInt(likeNum.get(position))+1)+"");
                                dialog.dismiss();

                            }else {
                                // A refused like shows the server's "message" text, and the row
                                // keeps its old state.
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
                }){
                    // Sent as form fields, so the POST body carries postType, postId and
                    // praiseUser.
                    @Override
                    protected Map<String, String> getParams ()
                    {
                        Map<String, String> parameters = new HashMap<>();
                        parameters.put("postType", postType);
                        parameters.put("postId", postId);
                        parameters.put("praiseUser", praiseUser);
                        return parameters;
                    }
                };

                //将request添加到requestqueue
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }

            //取消点赞方法
            private void praiseCancle(final String postType, final String postId, final String praiseUser) {
                // Mirrors praiseClick against the cancel endpoint. On success it decrements
                // instead: "13" becomes "12", and isLike becomes false.
                final RequestLoadingDialog dialog = new RequestLoadingDialog(context,activity);
                dialog.show();
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                StringRequest stringRequest=new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/around/praise/cancel", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")){
                                holder.mIvCommutationLike.setBackgroundResource(R.drawable.btn_list_like);
                                holder.mTvCommutationLikeNum.setText((Integer.parseInt(likeNum.get(position))-1)+"");
                                isLike.set(position,false);
                                likeNum.set(position,(Integer.parseInt(likeNum.get(position))-1)+"");
                                dialog.dismiss();
                            }else {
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
                }){
                    @Override
                    protected Map<String, String> getParams ()
                    {
                        Map<String, String> parameters = new HashMap<>();
                        parameters.put("postType",postType);
                        parameters.put("postId",postId);
                        parameters.put("praiseUser",praiseUser);
                        return parameters;
                    }
                };

                //将request添加到requestqueue
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }
        });

        // 评论
        holder.mTvCommutationCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId_Community(context).equals("0") ){
                    LoginDialog(context);
                }else {
                    //评论
                    Intent intent = new Intent(context, AddCommentActivity.class);
                    // The comment screen gets the post id, type "3" (the same value sent as
                    // postType for likes) and entrance "0".
                    intent.putExtra("id",mPrecinctCommutationLists.get(position).getId());
                    intent.putExtra("type","3");
                    intent.putExtra("entrance","0");
                    context.startActivity(intent);
                }
            }
        });

        // 点击分享
        holder.mTvCommutationShareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId_Community(context).equals("0") ){
                    LoginDialog(context);
                }else {
                    // The share dialog receives type "3", the post id, title and picture, plus a
                    // callback to run after a share.
                    PrecinctShareDialog dialog = new PrecinctShareDialog(context,activity,"3",mPrecinctCommutationLists.get(position).getId(),mPrecinctCommutationLists.get(position).getTitle(),mPrecinctCommutationLists.get(position).getFile(),new PrecinctShareDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {
                            // The callback parses the share count currently shown and displays it
                            // plus one, for example "5" becomes "6". Text that is not an integer
                            // makes parseInt throw.
                            holder.mTvCommutationShareNum.setText(Integer.parseInt(holder.mTvCommutationShareNum.getText().toString()) + 1 + "");
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    // 发表的条数
    @Override
    public int getItemCount() {
        // Rows follow the post list only. The parallel lists are grown to match during binding.
        return mPrecinctCommutationLists.size();
    }

//条目布局中的内容
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvCommutationName;//发布者名称
        TextView mTvCommutationCreateTime;//时间
        TextView mTvCommutationReadNum;//阅读数量
        TextView mTvCommutationTitle;//标题
        TextView mTvCommutationContent;//内容
        TextView mTvCommutationDistance;//距离
        TextView mTvCommutationShareNum;//分享数量
        TextView mTvCommutationCommentNum;//评论数量
        TextView mTvCommutationLikeNum;//点赞数量
        ImageView mIvCommutationFaceImg;//用户头像
        ImageView mIvCommutationDel;//删除按钮
        RoundedImageView mIvCommutation;//图片
        ImageView mIvCommutationLike;//点赞按钮
        LinearLayout mLlayLike;// 点赞点击区域
        CardView mCvItem;//条目的背景布局

    //把各个控件放进里面
        public MyHolder(View view) {
            super(view);
            mTvCommutationName = (TextView) view.findViewById(R.id.tv_commutation_name);
            mTvCommutationCreateTime = (TextView) view.findViewById(R.id.tv_commutation_create_time);
            mTvCommutationReadNum = (TextView) view.findViewById(R.id.tv_commutation_read_num);
            mTvCommutationTitle = (TextView) view.findViewById(R.id.tv_commutation_title);
            mTvCommutationContent = (TextView) view.findViewById(R.id.tv_commutation_content);
            mTvCommutationDistance = (TextView) view.findViewById(R.id.tv_commutation_distance);
            mTvCommutationShareNum = (TextView) view.findViewById(R.id.tv_commutation_share);
            mTvCommutationCommentNum = (TextView) view.findViewById(R.id.tv_commutation_comment);
            mTvCommutationLikeNum = (TextView) view.findViewById(R.id.tv_like_num);
            mIvCommutationFaceImg = (ImageView) view.findViewById(R.id.iv_face_img);
            mIvCommutationDel = (ImageView) view.findViewById(R.id.iv_commutation_del);
            mIvCommutation = (RoundedImageView) view.findViewById(R.id.iv_commutation);
            mIvCommutationLike = (ImageView) view.findViewById(R.id.iv_like);
            mLlayLike = (LinearLayout) view.findViewById(R.id.llay_like);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
        }
    }

//删除的方法
    private void del(final String userId, final String id, final int position){
            VolleySingleton.getVolleySingleton(context).getRequestQueue();
            StringRequest stringRequest=new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/around/exchange/delete", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getBoolean("success")) {
                            // The row is found by post id rather than by the position captured at
                            // bind time, so the post removed is the one with this id even if the
                            // list has shifted since.
                            int index = -1;
                            for (int i = 0; i < mPrecinctCommutationLists.size(); i++) {
                                if (mPrecinctCommutationLists.get(i).getId().equals(id)) {
                                    index = i;
                                    break;
                                }
                            }
                            // All four lists lose the same index, keeping them aligned.
                            // notifyDataSetChanged then rebinds every row, and it also runs when
                            // no post matched the id.
                            if (index >= 0) {
                                mPrecinctCommutationLists.remove(index);
                                isLike.remove(index);
                                likeNum.remove(index);
                                commentNum.remove(index);
                                notifyItemRemoved(index);
                            }
                            notifyDataSetChanged();
                        }else {
                            // A refused delete shows a fixed "删除失败" toast rather than the server
                            // message, and the list is left unchanged.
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
                    // No loading dialog is used for deletes, so a network failure only logs and
                    // shows a toast.
                    Log.e("aaa", volleyError.getMessage(), volleyError);
                    ToastUtil.showToast(context, "请求失败，请检查网络");
                }
            }){
                @Override
                protected Map<String, String> getParams ()
                {
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("userId", userId);
                    parameters.put("id", id);
                    return parameters;
                }
            };

            //将request添加到requestqueue
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }


}
