/*
 * Shows one neighbourhood post: author avatar, name and age, read, share, like and comment counts,
 * distance from the user, images or a video cover, and the comment list. onCreate binds views and
 * asks ExchangeDetailPresenter to load the post named by the "id" intent extra. The presenter then
 * calls back through the ExchangeDetailView methods: showDetail, imgs, isVideoShowImg, onlyText
 * and the praise callbacks. isLike and share are shared between those callbacks and the click
 * handlers. Clicks open login, share, comment, report or video screens. An "addSuccess" notice
 * from IDNotifyListener reloads the comment list.
 */
package com.belvovio.propro.community.f_neighbourhood.exchange;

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
import com.belvovio.propro.community.pldroid_player.JCVideoPlayActivity;
import com.belvovio.propro.community.view.ResizableImageView;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.MsgImageTarget;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * Describe: 新邻里 详情
 */
public class ExchangeDetailActivity extends BaseActivity implements ExchangeDetailView, View.OnClickListener, IDNotifyListener {


    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so no listener or styling code
     * may touch them earlier.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_detail_like)
    ImageView mIvDetailLike;
    @Bind(R.id.tv_detail_like)
    TextView mTvDetailLike;
    @Bind(R.id.rlay_detail_like)
    RelativeLayout mRlayDetailLike;
    @Bind(R.id.rlv_detail_comment)
    RecyclerView mRlvDetailComment;
    @Bind(R.id.rlv_detail_img)
    RecyclerView mRlvDetailImg;
    @Bind(R.id.iv_face_img)
    ImageView mIvFaceImg;
    @Bind(R.id.tv_create_by_name)
    TextView mTvCreateByName;
    @Bind(R.id.tv_create_by_time)
    TextView mTvCreateByTime;
    @Bind(R.id.tv_read_num)
    TextView mTvReadNum;
    @Bind(R.id.tv_detail_content)
    TextView mTvDetailContent;
    @Bind(R.id.tv_detail_distance)
    TextView mTvDetailDistance;
    @Bind(R.id.tv_detail_share_num)
    TextView mTvDetailShareNum;
    @Bind(R.id.tv_detail_like_num)
    TextView mTvDetailLikeNum;
    @Bind(R.id.tv_detail_comment_num)
    TextView mTvDetailCommentNum;
    @Bind(R.id.tv_comment_num_all)
    TextView mTvCommentNumAll;
    @Bind(R.id.rlay_comment_num)
    RelativeLayout mRlayCommentNum;
    @Bind(R.id.rlay_detail_share)
    RelativeLayout mRlayDetailShare;
    @Bind(R.id.rlay_add_comment)
    RelativeLayout mRlayAddComment;
    @Bind(R.id.rlay_imgs)
    RelativeLayout mRlayImgs;
    @Bind(R.id.iv_img)
    ResizableImageView mIvImg;
    @Bind(R.id.rlay_video_img)
    RelativeLayout mRlayVideoImg;
    @Bind(R.id.tv_report)
    TextView mTvReport;

    /**
     * isLike mirrors the server's like state. It picks praiseClick or praiseCancle on tap and
     * selects the like icon style in initView.
     */
    private ExchangeDetailPresenter mExchangeDetailPresenter;
    private boolean isLike = false;
    private RequestLoadingDialog dialog;

    /**
     * videoUrl stays "" until isVideoShowImg runs, so the video screen receives "" if it opens
     * first. share holds the share count as a decimal string, because the share callback parses
     * it.
     */
    private String videoUrl = "";
    private String imgUrl = "";
    private String share = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since binding searches the inflated
        // layout, and binding must come before the listener calls.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_exchange_detail);
        ButterKnife.bind(this);
        // Registers under the key "ExchangeDetailActivity" so that getDate receives notices, such
        // as the one sent after a comment is added.
        AppConstants.setNotifyListener("ExchangeDetailActivity", this);

        mIvBack.setOnClickListener(this);
        mRlayDetailLike.setOnClickListener(this);
        mRlayDetailShare.setOnClickListener(this);
        mTvDetailCommentNum.setOnClickListener(this);
        mRlayCommentNum.setOnClickListener(this);
        mRlayAddComment.setOnClickListener(this);
        mRlayVideoImg.setOnClickListener(this);
        mTvReport.setOnClickListener(this);

        // The dialog and presenter are created before showExchangeDetail, because the presenter's
        // callbacks use both.
        dialog = new RequestLoadingDialog(this,this);
        mExchangeDetailPresenter = new ExchangeDetailPresenter(this, this);
        // With isLike still false, this sets the unliked icon and white text until showDetail
        // reports the real state.
        initView();

        mRlvDetailImg.setFocusable(false);
        // The post id comes from the "id" extra. The same extra is read again on every click and
        // callback that names the post.
        mExchangeDetailPresenter.showExchangeDetail(mRlvDetailComment, mRlvDetailImg,
                AppConstants.userId_Community(this),
                getIntent().getStringExtra("id"));
    }

    /**
     * Applies the like styling from isLike: pressed icon with app_color text when true, plain icon
     * with bg_withe text otherwise. Call it after any change to isLike.
     */
    private void initView() {
        if (isLike){
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like_press);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.app_color));
        }else {
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.bg_withe));
        }
    }

    /**
     * Views are matched by reference against the bound fields, so a view without a branch here
     * does nothing on click.
     */
    @Override
    public void onClick(View v) {
        // 返回
        if (v == mIvBack){
            finish();
            // 点赞
        }else if (v == mRlayDetailLike){
            // A community user id of "0" is treated as logged out, and the login dialog is shown
            // instead of the action.
            if (AppConstants.userId_Community(this).equals("0")){
                IsLoginDialog.LoginDialog(this);
            }else {
                // The toggle depends on isLike, which only changes in the success callbacks or
                // showDetail. A tap while a request is pending sends the same request again.
                if (isLike){
                    mExchangeDetailPresenter.praiseCancle("1", getIntent().getStringExtra("id"),
                            AppConstants.userId_Community(this));
                }else {
                    mExchangeDetailPresenter.praiseClick("1", getIntent().getStringExtra("id"),
                            AppConstants.userId_Community(this));
                }

            }
            // 分享
        }else
        if (v == mRlayDetailShare){
            if (AppConstants.userId_Community(this).equals("0")){
                IsLoginDialog.LoginDialog(this);
            }else {
                // imgUrl is whatever imgs last set, or "" if it was never called.
                new PrecinctShareDialog(this, this,"1",
                        getIntent().getStringExtra("id"),"",imgUrl,
                        new PrecinctShareDialog.PriorityListener() {
                            @Override
                            public void refreshPriorityUI() {
                                // Example: with share "4", the label becomes "5次分享" and share
                                // becomes "5". share must parse as an int.
                                mTvDetailShareNum.setText((Integer.parseInt(share) + 1) + "次分享");
                                share = (Integer.parseInt(share) + 1) + "";
                            }
                        }).show();
            }

            // 全部评论
        }else if (v == mTvDetailCommentNum){   // 去往全部评论界面
            // This and the next branch open the all-comments screen the same way, so a change to
            // one should go to both.
            Intent intent = new Intent(this, CommentAllActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type","1");
            startActivity(intent);

        }else if (v == mRlayCommentNum){   // 去往全部评论界面
            Intent intent = new Intent(this, CommentAllActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type","1");
            startActivity(intent);

            // 添加评论
        }else if (v == mRlayAddComment){  // 添加评论
            // Adding a comment requires login. The new comment's result comes back later through
            // getDate, not through an activity result.
            if (AppConstants.userId_Community(this).equals("0")){ // 登录提示
                IsLoginDialog.LoginDialog(this);
            }else{
                // 去往留言输入界面
                Intent intent = new Intent(this, AddCommentActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("type","1");
                intent.putExtra("entrance","1");
                startActivity(intent);
            }
            // 视频
        }else if (v == mRlayVideoImg){
            // No login check here; the player gets the URL stored by isVideoShowImg.
            Intent intent = new Intent(this, JCVideoPlayActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            startActivity(intent);
        }else if (v == mTvReport){
            // 去往举报界面
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type","1");
            startActivity(intent);
        }
    }

    /**
     * 显示详情
     */
    @Override
    public void showDetail(String faceUrl, String userName, String time,
                           String readNum, String content, String longitude,
                           String latitude, String share, String likeNum,
                           String commentNum,String commentTotal, Boolean praiseSituation) {
        // Stores the count so that a later share can increment it. The parameter share shadows the
        // field, so the label below uses the parameter.
        this.share = share;
        // 头像
        Glide.with(this)
                .load(faceUrl)
                .transform(new GlideCircleTransform(this))
                .into(mIvFaceImg);
        // 名字
        mTvCreateByName.setText(userName);
        // time is passed to TimeIntervalUtil, which turns it into the shown age string.
        mTvCreateByTime.setText(TimeIntervalUtil.getTimeInterval(time));
        // 阅读次数
        mTvReadNum.setText(readNum + "次阅读");
        // 内容
        mTvDetailContent.setText(content);
        // 分享次数
        mTvDetailShareNum.setText(share + "次分享");
        // 点赞数
        mTvDetailLikeNum.setText(likeNum + "次赞");
        // 评论数
        mTvDetailCommentNum.setText("共" + commentNum + "条评论");
        // 查看全部评论
        mTvCommentNumAll.setText("查看全部" + commentTotal + "条评论");
        // 距离
        if (latitude.equals("") || longitude.equals("") || latitude.equals("0.0") || longitude.equals("0.0")){
            // An empty or "0.0" coordinate hides the distance instead of measuring from 0,0.
            mTvDetailDistance.setVisibility(View.GONE);
        }else {
            // Distance is in metres from the post's point to the stored user location. The stored
            // Latitude and Longitude must both parse as doubles.
            Float length = CoordinateConverter.calculateLineDistance(
                    new DPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)),
                    new DPoint(Double.parseDouble(AppConstants.location(this, "Latitude")),
                            Double.parseDouble(AppConstants.location(this, "Longitude"))));
            // Example: 523.6 becomes "距离524 m". Values above 1000 switch to kilometres.
            if (length <= 1000f) {
                // 四舍五入 取整
                mTvDetailDistance.setText("距离" + Math.round(length) + " m");
            }else {
                // In the pattern "0.00 km", " km" is a literal suffix. Example: 1534.2 m gives
                // 1.5342, shown as "距离1.53 km".
                DecimalFormat df = new DecimalFormat();
                String style = "0.00 km";
                df.applyPattern(style);
                mTvDetailDistance.setText("距离" + df.format(length / 1000));
            }
        }
        // praiseSituation is unboxed here, so it must not be null. initView then restyles the like
        // button to match.
        isLike = praiseSituation;
        initView();
    }

    @Override
    public void imgs(String url) {
        // Keeps the URL for the share dialog only. Nothing is displayed here.
        imgUrl = url;
    }

    @Override
    public void praiseStart() {
        // Pairs with the dismiss in each praise success and failure callback.
        dialog.show();
    }

    @Override
    public void praiseSuccess(String msg) {
        // Sets the like state locally before asking the presenter to update the detail info for
        // this post.
        isLike = true;
        initView();
        mExchangeDetailPresenter.updateDetailInfo(
                AppConstants.userId_Community(this),getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseFailed(String msg) {
        // isLike is left unchanged, so the button keeps its previous style.
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void praiseCancleSuccess(String msg) {
        // Mirror of praiseSuccess with isLike set to false.
        isLike = false;
        initView();
        mExchangeDetailPresenter.updateDetailInfo(
                AppConstants.userId_Community(this),getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseCancleFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    /**
     * success and failed are required by ExchangeDetailView and do nothing here.
     */
    @Override
    public void success() {

    }

    @Override
    public void failed(String msg) {

    }

    /**
     * 显示视频封面
     */
    @Override
    public void isVideoShowImg(String videoUrl) {
        // Switches the media area from the image list to the video cover, which is the reverse of
        // onlyText for the image row.
        this.videoUrl = videoUrl;
        mRlayImgs.setVisibility(View.GONE);
        mRlayVideoImg.setVisibility(View.VISIBLE);
        // The cover image is loaded from the video URL with a fixed query suffix, decoded as a
        // centre-cropped bitmap into mIvImg.
        Glide.with(this)
                .load(videoUrl + "?vframe/jpg/offset/1")
                .asBitmap()
                .centerCrop()
                .into(new MsgImageTarget(mIvImg));
    }

    /**
     * 都不显示 只有文本
     */
    @Override
    public void onlyText() {
        // Hides both media areas, so the content text is all that remains.
        mRlayVideoImg.setVisibility(View.GONE);
        mRlayImgs.setVisibility(View.GONE);
    }

    /**
     * Only "addSuccess" is handled; object and any other data value are ignored.
     */
    @Override
    public void getDate(String data, Object object) {
        // 添加评论回调
        if (data.equals("addSuccess")){
            // Reloads the comments for the same user and post after a comment is added elsewhere.
            mExchangeDetailPresenter.updateCommentList(mRlvDetailComment, mRlvDetailImg,
                    AppConstants.userId_Community(this),
                    getIntent().getStringExtra("id"));
        }
    }
}
