/*
 * Binds a list of posts to RecyclerView rows built from one card layout. Each row shows the
 * author, time, read count and text, plus an optional distance, an image grid or a video cover,
 * and share, comment and like counts. Besides the caller's list, the adapter keeps two parallel
 * caches, isLike and likeNum. They are filled lazily during binding and afterwards changed only by
 * the like and unlike requests and by del, so local like state survives rebinds. Each bind also
 * wires click handlers that open detail, preview, player, comment and share screens, or send
 * Volley POST requests to like, unlike or delete. Deleting, liking, commenting and sharing first
 * require a logged-in user id.
 */
package com.belvovio.propro.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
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

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.PrecinctExchangeList;
import com.belvovio.propro.community.dialog.IsLoginDialog;
import com.belvovio.propro.community.dialog.PrecinctShareDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_neighbourhood.add_comment.AddCommentActivity;
import com.belvovio.propro.community.f_neighbourhood.exchange.ExchangeDetailActivity;
import com.belvovio.propro.community.pldroid_player.JCVideoPlayActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecinctExchangeListAdapter extends RecyclerView.Adapter<PrecinctExchangeListAdapter.MyHolder> {

    private Context context;
    private Activity activity;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with the caller's own list reference, so del
     * removes rows from the caller's list directly.
     */
    private List<PrecinctExchangeList> mPrecinctExchangeLists = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    private int itemPosition;

    /**
     * Liked flags per row, index-aligned with mPrecinctExchangeLists. Entries are appended from
     * isPraise() only for indices beyond the current size; after that, only the like handlers and
     * del change them.
     */
    private List<Boolean> isLike = new ArrayList<>();
    /**
     * Like counts as decimal strings, aligned the same way. The like handlers parse them with
     * Integer.parseInt and store the result plus or minus one back.
     */
    private List<String> likeNum = new ArrayList<>();
    /**
     * Comment counts, padded with "0" when rows appear and then overwritten from the beans on
     * every bind.
     */
    private List<String> commentNum = new ArrayList<>();


    public PrecinctExchangeListAdapter(Context context, Activity activity, List<PrecinctExchangeList> mPrecinctExchangeLists,
                                       List<String> types) {
        this.context = context;
        this.activity = activity;
        this.mPrecinctExchangeLists = mPrecinctExchangeLists;
        mLayoutInflater = LayoutInflater.from(context);
        this.types = types;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        // Inflating against the parent with attachToRoot false gives the card proper layout params
        // and leaves attaching to RecyclerView. Every row uses this one layout whatever the
        // viewType.
        holder = new MyHolder(mLayoutInflater.inflate(R.layout.item_precinct_exchange, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") int position) {
        // Grows each cache to the list length before any index is read, so get(position) below
        // stays in range for new rows. Existing entries are never reloaded from the beans; for
        // example, with 10 cached entries and 15 posts, only indices 10 to 14 are appended.
        for (int i = isLike.size(); i < mPrecinctExchangeLists.size(); i++) {
            isLike.add(mPrecinctExchangeLists.get(i).isPraise());
        }
        for (int i = likeNum.size(); i < mPrecinctExchangeLists.size(); i++) {
            likeNum.add(mPrecinctExchangeLists.get(i).getPraiseCount());
        }
        for (int i = commentNum.size(); i < mPrecinctExchangeLists.size(); i++) {
            commentNum.add("0");
        }
        //头像
        Glide.with(context)
                .load(mPrecinctExchangeLists.get(position).getCreateLogo())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(holder.mIvFaceImg);
        //名称
        holder.mTvCreateByName.setText(mPrecinctExchangeLists.get(position).getCreateName());
        //发布时间
        holder.mTvCreateByTime.setText(TimeIntervalUtil.getTimeInterval(mPrecinctExchangeLists.get(position).getCreateTime()));
        //阅读数
        holder.mTvReadNum.setText(mPrecinctExchangeLists.get(position).getReadCount() + "次阅读");
        //内容
        holder.mTvContent.setText(mPrecinctExchangeLists.get(position).getContent());

        // Distance is shown only when both coordinates are non-empty and not the text "0.0". Any
        // other value goes to Double.parseDouble, which throws on non-numeric text.
        if (!mPrecinctExchangeLists.get(position).getLatitude().equals("") && !mPrecinctExchangeLists.get(position).getLongitude().equals("")
                && !mPrecinctExchangeLists.get(position).getLatitude().equals("0.0") && !mPrecinctExchangeLists.get(position).getLongitude().equals("0.0")) {
            DPoint sourceLatLng = new DPoint(Double.parseDouble(mPrecinctExchangeLists.get(position).getLatitude()), Double.parseDouble(mPrecinctExchangeLists.get(position).getLongitude()));
            // The second point is built from the values AppConstants.location returns for the keys
            // Latitude and Longitude.
            DPoint desLatLng = new DPoint(Double.parseDouble(AppConstants.location(context, "Latitude")), Double.parseDouble(AppConstants.location(context, "Longitude")));
            holder.mTvDistance.setVisibility(View.VISIBLE);
            //计算两点之间距离
            Float distance = CoordinateConverter.calculateLineDistance(sourceLatLng, desLatLng);
            // Up to 1000 metres the distance is rounded to whole metres, so 437.6 shows 距离438m.
            // Beyond that it is divided by 1000 and formatted with two decimals and a literal km
            // suffix, so 1234.5 shows 距离1.23km.
            if (distance <= 1000) {
                holder.mTvDistance.setText("距离" + Math.round(distance) + "m");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern("0.00km");
                holder.mTvDistance.setText("距离" + decimalFormat.format(distance / 1000));
            }
        } else {
            holder.mTvDistance.setVisibility(View.GONE);
        }

        //分享
        holder.mTvShareNum.setText(mPrecinctExchangeLists.get(position).getShareCount());

        // Unlike likes, comment counts are reread from every bean on each bind, so a changed
        // comment count in the beans appears on the next bind.
        for (int i = 0; i < mPrecinctExchangeLists.size(); i++) {
            //评论数
            commentNum.set(i, mPrecinctExchangeLists.get(i).getCommentCount());
        }
        // Like text and icon come from the caches, not the bean, so a like made here still shows
        // after the row is recycled.
        holder.mTvLikeNum.setText(likeNum.get(position));
        holder.mTvReleaseNum.setText(commentNum.get(position));


        //是否已点赞
        if (isLike.get(position)) {
            holder.mIvLike.setBackgroundResource(R.drawable.btn_list_like_press);
        } else {
            holder.mIvLike.setBackgroundResource(R.drawable.btn_list_like);
        }
        //是否是本人发布的帖子
        if (mPrecinctExchangeLists.get(position).getCreateBy().equals(AppConstants.userId_Community(context))) {
            holder.mIvDelete.setBackgroundResource(R.drawable.ll_list_delete_own);
        } else {
            holder.mIvDelete.setBackgroundResource(R.drawable.ll_list_delete_other);
        }
        // fileType picks the media area: "0" hides both the grid and the video box, "1" shows the
        // image grid, and "2" shows the video cover.
        if (mPrecinctExchangeLists.get(position).getFileType().equals("0")) {  //0无图片无视频
            holder.mNGL.setVisibility(View.GONE);
            holder.mRlayVideo.setVisibility(View.GONE);
        } else if (mPrecinctExchangeLists.get(position).getFileType().equals("1")) {    //1图片
            holder.mNGL.setVisibility(View.VISIBLE);
            holder.mRlayVideo.setVisibility(View.GONE);
            holder.mNGL.setListener(new OnItemPictureClickListener() {
                // getTransitionName and scene transitions need API 21, which this annotation
                // records for the callback.
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onItemPictureClick(int itemPosition, int imagePosition, String action, List<String> imageList, ImageView ivItem) {
                    PrecinctExchangeListAdapter.this.itemPosition = itemPosition;

                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    // The preview gets the whole image list plus the row and image indices; the
                    // cast needs the grid to pass an ArrayList.
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageList);
                    intent.putExtra("start_item_position", itemPosition);
                    intent.putExtra("start_item_image_position", imagePosition);
                    // The shared-element transition animates from the tapped thumbnail using its
                    // transition name, so the preview screen can match it.
                    ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            ivItem, ivItem.getTransitionName());
                    context.startActivity(intent, activityOptions.toBundle());
                }
            });
            // 点击的时候传入
            holder.mNGL.setItemPosition(position);
            holder.mNGL.setIsShowAll(false);
            holder.mNGL.setSpacing(5f);
            holder.mNGL.setUrlList(mPrecinctExchangeLists.get(position).getImageList());
        } else if (mPrecinctExchangeLists.get(position).getFileType().equals("2")) {    //2视频
            holder.mNGL.setVisibility(View.GONE);
            holder.mRlayVideo.setVisibility(View.VISIBLE);
            // The cover loads getVideoImg() with a fixed query suffix appended, as a
            // center-cropped bitmap. The play button below passes the same URL without that
            // suffix.
            Glide.with(context)
                    .load(mPrecinctExchangeLists.get(position).getVideoImg() + "?vframe/jpg/offset/1")
                    .asBitmap()
                    .centerCrop()
                    .into(holder.mIvVideo_1);
        }

        // Listeners are set again on every bind and capture this bind's holder and position,
        // replacing those left by the row this holder showed before.
        holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JCVideoPlayActivity.class);
                intent.putExtra("videoUrl", mPrecinctExchangeLists.get(position).getVideoImg());
                context.startActivity(intent);
            }
        });

        // Opening the detail screen for this post id needs no login.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExchangeDetailActivity.class);
                intent.putExtra("id", mPrecinctExchangeLists.get(position).getId());
                context.startActivity(intent);
            }
        });

        //删除
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A community user id of "0" counts as not logged in, and only the login dialog
                // appears; the like, comment and share handlers use the same test.
                if (AppConstants.userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    // Both branches send the same del request with the same arguments; only the
                    // confirmation text differs between the user's own post and someone else's.
                    if (mPrecinctExchangeLists.get(position).getCreateBy().equals(AppConstants.userId_Community(context))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确定删除自己发布的吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // del runs only after the positive button, and the row leaves the
                                // list only once the server reports success.
                                del(AppConstants.userId_Community(context), mPrecinctExchangeLists.get(position).getId(), position);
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
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("不想看这条");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                del(AppConstants.userId_Community(context), mPrecinctExchangeLists.get(position).getId(), position);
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
            }
        });

        holder.mLlayLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    // The cached flag, not the bean, decides between unlike and like. Both
                    // requests send postType "1", the post id and the user id.
                    if (isLike.get(position)) {
                        praiseCancle("1", mPrecinctExchangeLists.get(position).getId(), AppConstants.userId_Community(context));
                    } else {
                        praiseClick("1", mPrecinctExchangeLists.get(position).getId(), AppConstants.userId_Community(context));
                    }
                }
            }

            // Shows a loading dialog, then POSTs the unlike form. On a true success flag it
            // switches to the unliked icon and lowers the cached count by one, so "12" becomes
            // "11". Every path dismisses the dialog: success, a server message, unparsable JSON or
            // a network error.
            private void praiseCancle(String postType, String postId, String praiseUser) {
                RequestLoadingDialog requestLoadingDialog = new RequestLoadingDialog(context, activity);
                requestLoadingDialog.show();
                VolleySingleton.getVolleySingleton(context).
                        getRequestQueue();
                String url = "http://api.example:8083/api/around/praise/cancel";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("success")) {
                                        holder.mIvLike
                                                .setBackgroundResource(R.drawable.btn_list_like);
                                        // The label and the cache are both computed from the old
                                        // cached value, so they stay equal.
                                        holder.mTvLikeNum.setText((Integer.parseInt(likeNum.get(position)) - 1) + "");
                                        isLike.set(position, false);
                                        likeNum.set(position, (Integer.parseInt(likeNum.get(position)) - 1) + "");
                                        requestLoadingDialog.dismiss();
                                    } else {
                                        // A false success flag shows the server's message text and
                                        // leaves the icon, flag and count unchanged.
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
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("postType", postType);
                        map.put("postId", postId);
                        map.put("praiseUser", praiseUser);
                        return map;

                    }

                };
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }

            // Same flow as praiseCancle against the like endpoint. On success the icon switches to
            // liked, isLike becomes true and the cached count rises by one, so "12" becomes "13".
            private void praiseClick(String postType, String postId, String praiseUser) {
                RequestLoadingDialog requestLoadingDialog = new RequestLoadingDialog(context, activity);
                requestLoadingDialog.show();
                VolleySingleton.getVolleySingleton(context).
                        getRequestQueue();
                String url = "http://api.example:8083/api/around/praise";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("success")) {
                                        holder.mIvLike.setBackgroundResource(R.drawable.btn_list_like_press);
                                        holder.mTvLikeNum.setText((Integer.parseInt(likeNum.get(position)) + 1) + "");
                                        isLike.set(position, true);
                                        likeNum.set(position, (Integer.parseInt(likeNum.get(position)) + 1) + "");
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
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("postType", postType);
                        map.put("postId", postId);
                        map.put("praiseUser", praiseUser);
                        return map;

                    }

                };
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }
        });

        holder.mTvReleaseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    // The comment screen gets this post id with fixed type "1" and entrance "0".
                    Intent intent = new Intent(context, AddCommentActivity.class);
                    intent.putExtra("id", mPrecinctExchangeLists.get(position).getId());
                    intent.putExtra("type", "1");
                    intent.putExtra("entrance", "0");
                    context.startActivity(intent);
                }
            }
        });

        holder.mTvShareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.userId_Community(context).equals("0")) {
                    IsLoginDialog.LoginDialog(context);
                } else {
                    // The share image depends on fileType: empty text for posts without media, the
                    // first image URL for image posts, and the cover URL with the suffix for video
                    // posts. An image post with an empty image list would make get(0) throw.
                    if (mPrecinctExchangeLists.get(position).getFileType().equals("0")) {
                        new PrecinctShareDialog(context, activity, "1", mPrecinctExchangeLists.get(position).getId(),
                                mPrecinctExchangeLists.get(position).getTitle(), "", new PrecinctShareDialog.PriorityListener() {
                            @Override
                            public void refreshPriorityUI() {
                                // After a share only the displayed count grows, reparsed from the
                                // label, so "5" becomes "6". The bean keeps its value, so the next
                                // bind shows getShareCount() again.
                                holder.mTvShareNum.setText((Integer.parseInt(holder.mTvShareNum.getText().toString()) + 1) + "");
                            }
                        }).show();
                    } else if (mPrecinctExchangeLists.get(position).getFileType().equals("1")) {
                        new PrecinctShareDialog(context, activity, "1", mPrecinctExchangeLists.get(position).getId(),
                                mPrecinctExchangeLists.get(position).getTitle(), mPrecinctExchangeLists.get(position).getImageList().get(0),
                                new PrecinctShareDialog.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        holder.mTvShareNum.setText((Integer.parseInt(holder.mTvShareNum.getText().toString()) + 1) + "");
                                    }
                                }).show();
                    } else if (mPrecinctExchangeLists.get(position).getFileType().equals("2")) {
                        new PrecinctShareDialog(context, activity, "1", mPrecinctExchangeLists.get(position).getId(),
                                mPrecinctExchangeLists.get(position).getTitle(), mPrecinctExchangeLists.get(position).getVideoImg() +
                                "?vframe/jpg/offset/1", new PrecinctShareDialog.PriorityListener() {
                            @Override
                            public void refreshPriorityUI() {
                                holder.mTvShareNum.setText((Integer.parseInt(holder.mTvShareNum.getText().toString()) + 1) + "");
                            }
                        }).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so any change to that list must be followed by a
        // notify call.
        return mPrecinctExchangeLists.size();
    }

    /**
     * Looks up every child view once per inflated card, so binding reuses the references instead
     * of searching the layout again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIvFaceImg;      //头像
        TextView mTvCreateByName;   //用户名
        TextView mTvCreateByTime;   //时间
        TextView mTvReadNum;        //阅读数
        TextView mTvContent;        //内容
        TextView mTvDistance;       //距离
        TextView mTvShareNum;       //分享
        TextView mTvReleaseNum;     //评论
        TextView mTvLikeNum;       //点赞
        ImageView mIvLike;        //点赞
        LinearLayout mLlayLike;        //点赞
        ImageView mIvDelete;           //删除
        NineGridTestLayout mNGL;
        ImageView mIvVideo_1;
        ImageView mIvPlay;
        RelativeLayout mRlayVideo;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mIvFaceImg = itemView.findViewById(R.id.iv_face_img);
            mTvCreateByName = itemView.findViewById(R.id.tv_create_by_name);
            mTvCreateByTime = itemView.findViewById(R.id.tv_create_by_time);
            mTvReadNum = itemView.findViewById(R.id.tv_read_num);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvDistance = itemView.findViewById(R.id.tv_distance);
            mTvShareNum = (TextView) itemView.findViewById(R.id.tv_share_num);
            mTvReleaseNum = (TextView) itemView.findViewById(R.id.tv_release_num);
            mTvLikeNum = itemView.findViewById(R.id.tv_like_num);
            mIvLike = (ImageView) itemView.findViewById(R.id.iv_like);
            mLlayLike = itemView.findViewById(R.id.llay_like);
            mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            mNGL = (NineGridTestLayout) itemView.findViewById(R.id.nineTestlayout);
            mIvVideo_1 = (ImageView) itemView.findViewById(R.id.iv_video_1);
            mIvPlay = (ImageView) itemView.findViewById(R.id.iv_play);
            mRlayVideo = (RelativeLayout) itemView.findViewById(R.id.rlay_video);
        }
    }

    /**
     * POSTs userId and id to the delete endpoint and changes the list only when the response has a
     * true success flag.
     */
    private void del(final String userId, final String id, final int position) {
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        String url = "http://api.example:8083/api/around/talk/delete";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                int index = -1;
                                // The row is found by id rather than by the captured position,
                                // which stays correct even after earlier removals have shifted
                                // positions.
                                for (int i = 0; i < mPrecinctExchangeLists.size(); i++) {
                                    if (mPrecinctExchangeLists.get(i).getId().equals(id)) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index >= 0) {
                                    // The post and its two like-cache entries are removed at the
                                    // same index, so the caches stay aligned with the list.
                                    mPrecinctExchangeLists.remove(index);
                                    isLike.remove(index);
                                    likeNum.remove(index);
                                    notifyItemRemoved(index);
                                }
                                // notifyItemRemoved animates the removal, and the full refresh
                                // rebinds every row so the handlers capture current positions. If
                                // no id matched, only this refresh runs.
                                notifyDataSetChanged();
                            } else {
                                // A false flag and unparsable JSON both show the same
                                // delete-failed toast, and nothing is removed.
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
                // On a network error the list is left unchanged; the error is logged and a network
                // toast is shown.
                Log.e("aaa", error.getMessage(), error);
                ToastUtil.showToast(context, "请求失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("id", id);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
