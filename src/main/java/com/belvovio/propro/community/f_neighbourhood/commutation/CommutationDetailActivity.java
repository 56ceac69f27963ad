/*
 * Shows one neighbourhood commute post, identified by the launching intent's "id" extra, and lets
 * the user like, share, comment on or report it. onCreate binds the views, registers for
 * IDNotifyListener callbacks and asks CommutationDetailPresenter to load the post; results return
 * through CommutationDetailView callbacks such as showDetail, imgs and the praise results. Fields
 * carry state from those callbacks to the click handlers: isLike picks the like button's look and
 * whether a tap likes or cancels, while title, imgUrl and share feed the share dialog. Liking,
 * sharing and adding a comment open a login dialog instead while the community user id is "0".
 */
package com.belvovio.propro.community.f_neighbourhood.commutation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.dialog.IsLoginDialog;
import com.belvovio.propro.community.dialog.PrecinctShareDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_neighbourhood.add_comment.AddCommentActivity;
import com.belvovio.propro.community.f_neighbourhood.comment_all.CommentAllActivity;
import com.belvovio.propro.community.f_neighbourhood.report.ReportActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 邻里通勤详情
 */

public class CommutationDetailActivity extends BaseActivity implements View.OnClickListener, CommutationDetailView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_face_img)
    ImageView mIvFaceImg;
    @Bind(R.id.tv_create_by_name)
    TextView mTvCreateByName;
    @Bind(R.id.tv_create_by_time)
    TextView mTvCreateByTime;
    @Bind(R.id.tv_read_num)
    TextView mTvReadNum;
    @Bind(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @Bind(R.id.tv_detail_content)
    TextView mTvDetailContent;
    @Bind(R.id.rlv_detail_img)
    RecyclerView mRlvDetailImg;
    @Bind(R.id.rlay_imgs)
    RelativeLayout mRlayImgs;
    @Bind(R.id.tv_detail_distance)
    TextView mTvDetailDistance;
    @Bind(R.id.tv_detail_share_num)
    TextView mTvDetailShareNum;
    @Bind(R.id.tv_detail_like_num)
    TextView mTvDetailLikeNum;
    @Bind(R.id.tv_detail_comment_num)
    TextView mTvDetailCommentNum;
    @Bind(R.id.rlv_detail_comment)
    RecyclerView mRlvDetailComment;
    @Bind(R.id.tv_comment_num_all)
    TextView mTvCommentNumAll;
    @Bind(R.id.rlay_comment_num)
    RelativeLayout mRlayCommentNum;
    @Bind(R.id.rlay_detail_share)
    RelativeLayout mRlayDetailShare;
    @Bind(R.id.rlay_add_comment)
    RelativeLayout mRlayAddComment;
    @Bind(R.id.iv_detail_like)
    ImageView mIvDetailLike;
    @Bind(R.id.tv_detail_like)
    TextView mTvDetailLike;
    @Bind(R.id.rlay_detail_like)
    RelativeLayout mRlayDetailLike;
    @Bind(R.id.tv_report)
    TextView mTvReport;

    /**
     * Created in onCreate with this activity as both context and view; every data request made on
     * this screen goes through it.
     */
    private CommutationDetailPresenter mCommutationDetailPresenter;
    private RequestLoadingDialog dialog;
    /**
     * Starts false, so the first initView shows the unliked icon. showDetail sets it from the
     * server's flag, and the praise success callbacks flip it.
     */
    private boolean isLike = false;
    /**
     * title and imgUrl stay empty until showDetail and imgs fill them, so a share opened before
     * then passes empty strings. share holds the share count as a decimal string so the share
     * callback can parse it and add one.
     */
    private String title = "", imgUrl = "", share = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView and before the setOnClickListener calls,
        // because the @Bind fields stay null until the layout is inflated and bound.
        setContentView(R.layout.activity_precinct_commutation_detail);
        ButterKnife.bind(this);
        // Registers this activity under its class name so that getDate receives notifications,
        // such as the "addSuccess" type that refreshes the comment list.
        AppConstants.setNotifyListener("CommutationDetailActivity", this);

        mIvBack.setOnClickListener(this);
        mRlayDetailLike.setOnClickListener(this);
        mRlayDetailShare.setOnClickListener(this);
        mTvDetailCommentNum.setOnClickListener(this);
        mRlayCommentNum.setOnClickListener(this);
        mRlayAddComment.setOnClickListener(this);
        mTvReport.setOnClickListener(this);

        dialog = new RequestLoadingDialog(this, this);
        mCommutationDetailPresenter = new CommutationDetailPresenter(this, this);

        // Applies the default unliked look before any data arrives.
        initView();

        mRlvDetailImg.setFocusable(false);
        // Passes both RecyclerViews, the community user id and the post id from the intent to the
        // presenter to load the post.
        mCommutationDetailPresenter.showCommutationDetail(mRlvDetailComment, mRlvDetailImg,
                AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
    }

    /**
     * Redraws the like button from isLike: the pressed icon with app_color when liked, otherwise
     * the plain icon with bg_withe. It is called after every change to isLike.
     */
    private void initView() {
        //判断是否点赞过
        if (isLike){
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like_press);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.app_color));
        }else {
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.bg_withe));
        }
    }

    /**
     * Dispatches by comparing the clicked view with the bound fields. Every branch reads the post
     * id from the launching intent, and every request or screen it starts is given that id with
     * type "3".
     */
    @Override
    public void onClick(View v) {
        if (v ==mIvBack){
            finish();
        }else if (v == mRlayDetailLike){
            // A user id of "0" is treated as not signed in, so a login dialog is shown instead of
            // sending a like request.
            if (AppConstants.userId_Community(CommutationDetailActivity.this).equals("0")){
                IsLoginDialog.LoginDialog(CommutationDetailActivity.this);
            }else {
                //若已点过赞则取消点赞
                if (isLike){
                    mCommutationDetailPresenter.praiseCancle("3", getIntent().getStringExtra("id"),
                            AppConstants.userId_Community(CommutationDetailActivity.this));
                }else {
                    mCommutationDetailPresenter.praiseClick("3", getIntent().getStringExtra("id"),
                            AppConstants.userId_Community(CommutationDetailActivity.this));
                }
            }
        }else if (v == mRlayDetailShare){
            if (AppConstants.userId_Community(CommutationDetailActivity.this).equals("0")){
                IsLoginDialog.LoginDialog(CommutationDetailActivity.this);
            }else {
                PrecinctShareDialog sharePop = new PrecinctShareDialog(CommutationDetailActivity.this,
                        CommutationDetailActivity.this, "3", getIntent().getStringExtra("id"), title,
                        imgUrl, new PrecinctShareDialog.PriorityListener() {
                    // Runs when the dialog reports a share: it adds one to the stored count and
                    // shows the result, e.g. share "12" is shown as "13次分享" and share becomes
                    // "13".
                    @Override
                    public void refreshPriorityUI() {
                        mTvDetailShareNum.setText((Integer.parseInt(share) + 1) + "次分享");
                        share = (Integer.parseInt(share) + 1) + "";
                    }
                });
                sharePop.show();
            }
        } else if (v == mTvDetailCommentNum) {
            Intent intent=new Intent(CommutationDetailActivity.this,CommentAllActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "3");
            startActivity(intent);
        }else if (v == mRlayCommentNum){
            Intent intent=new Intent(CommutationDetailActivity.this,CommentAllActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "3");
            startActivity(intent);
        }else if (v == mRlayAddComment){
            if (AppConstants.userId_Community(CommutationDetailActivity.this).equals("0")){
                IsLoginDialog.LoginDialog(CommutationDetailActivity.this);
            }else {
                Intent intent=new Intent(CommutationDetailActivity.this,AddCommentActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("type", "3");
                // Unlike the other screens, AddCommentActivity also receives entrance "1".
                intent.putExtra("entrance", "1");
                startActivity(intent);
            }
        }else if (v == mTvReport){
            Intent intent=new Intent(CommutationDetailActivity.this,ReportActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "3");
            startActivity(intent);
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(CommutationDetailActivity.this, msg);
    }

    @Override
    public void showDetail(String faceUrl, String createByName, String createByTime, String readNum,
                           String title, String content, String lng, String lat, String shareNum,
                           String likeNum, String commentNumAll, String commentNum, String isLike) {
        // The parameter shadows the field, so this.title is needed to keep the title for the share
        // dialog.
        this.title = title;
        //加载用户头像
        Glide.with(CommutationDetailActivity.this)
                .load(faceUrl)
                .transform(new GlideCircleTransform(CommutationDetailActivity.this))
                .into(mIvFaceImg);
        //用户昵称
        mTvCreateByName.setText(createByName);
        //发布时间
        mTvCreateByTime.setText(TimeIntervalUtil.getTimeInterval(createByTime));
        //阅读数
        mTvReadNum.setText(readNum + "次阅读");
        //标题
        mTvDetailTitle.setText(title);
        //内容
        mTvDetailContent.setText(content);
        //分享数
        mTvDetailShareNum.setText(shareNum + "次分享");
        //分享后在当前分享数上累加
        if (shareNum != null && shareNum.matches("\\d+")) {
            share = shareNum;
        }
        //点赞数
        mTvDetailLikeNum.setText(likeNum + "次赞");
        //共x条评论
        mTvDetailCommentNum.setText("共" + commentNumAll + "条评论");
        mTvCommentNumAll.setText("查看全部" + commentNum + "条评论");
        //计算距离
        if (!lat.equals("") && !lng.equals("") && !lat.equals("0.0") && !lng.equals("0.0")) {
            // Distance from the post's coordinates to the current location saved under "Latitude"
            // and "Longitude"; the branches below treat it as metres.
            Float distance = CoordinateConverter.calculateLineDistance(
                    new DPoint(Double.parseDouble(lat), Double.parseDouble(lng)),//发布位置的经纬度
                    new DPoint(Double.parseDouble(AppConstants.location(CommutationDetailActivity.this,
                            "Latitude")),
                            Double.parseDouble(AppConstants.location(CommutationDetailActivity.this,
                                    "Longitude"))));//本地保存的当前位置经纬度
            // Up to 1000 the text shows rounded metres, e.g. 856.4 gives "距离856 m". Beyond that it
            // shows kilometres with two decimals, e.g. 1534.6 gives "距离1.53 km".
            if (distance <= 1000) {
                mTvDetailDistance.setText("距离" + Math.round(distance) + " m");
            } else {
                DecimalFormat df = new DecimalFormat();
                df.applyPattern("0.00 km");
                mTvDetailDistance.setText("距离" + df.format(distance / 1000));
            }
        } else {
            mTvDetailDistance.setVisibility(View.GONE);
        }
        //判断是否点赞
        if (isLike.equals("0")){
            this.isLike = false;
        }else {
            this.isLike = true;
        }
        initView();
    }

    @Override
    public void imgs(List<String> imgs) {
        // Keeps only the first image URL, for the share dialog, or an empty string when the list
        // is empty.
        if (imgs.isEmpty()){
            imgUrl = "";
        }else {
            imgUrl = imgs.get(0);
        }
    }

    @Override
    public void onlyText() {
        // Hides mRlayImgs with GONE, so the image block takes no space in the layout.
        mRlayImgs.setVisibility(View.GONE);
    }

    @Override
    public void praiseStart() {
        // Shows the loading dialog for both like and cancel requests; each of the four praise
        // result callbacks dismisses it.
        dialog.show();
    }

    @Override
    public void praiseSuccess(String likeNum) {
        // Marks the post liked, redraws the button, then asks the presenter to update the detail
        // info for the same user and post before dismissing the dialog.
        isLike = true;
        initView();
        mCommutationDetailPresenter.updateDetailInfo(AppConstants.userId_Community(CommutationDetailActivity.this), getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void praiseCancleSuccess(String likeNum) {
        // Mirrors praiseSuccess: it clears the liked state, redraws the button and requests
        // updated detail info.
        isLike = false;
        initView();
        mCommutationDetailPresenter.updateDetailInfo(AppConstants.userId_Community(CommutationDetailActivity.this), getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseCancleFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void success() {

    }

    @Override
    public void getDate(String type, Object o) {
        // Only "addSuccess" is handled, by having the presenter refresh the comment list with both
        // RecyclerViews; any other type is ignored.
        if (type.equals("addSuccess")){
            mCommutationDetailPresenter.updateCommentList(mRlvDetailComment, mRlvDetailImg, AppConstants.userId_Community(CommutationDetailActivity.this), getIntent().getStringExtra("id"));
        }
    }

}
