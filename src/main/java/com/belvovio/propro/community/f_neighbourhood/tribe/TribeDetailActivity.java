/*
 * Shows one tribe post, chosen by the "id" string extra, and lets the user like, share, comment on
 * or report it. onCreate binds the views, registers this screen as a notify listener, builds the
 * presenter and asks it for the detail. The presenter answers through the view callbacks here,
 * which fill the labels, hide the image area, record the first image and set the like state. The
 * fields isLike, title, imgUrl and share hold what those callbacks deliver so that the click
 * handlers and the share dialog can reuse it. Every request and every launched screen passes the
 * same id with the content type "5".
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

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
 * Func:部落
 */

public class TribeDetailActivity extends BaseActivity implements View.OnClickListener, TribeDetailView ,IDNotifyListener {

    /**
     * Loading dialog shown when a like or unlike request starts; each praise outcome callback
     * dismisses it.
     */
    private RequestLoadingDialog dialog;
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
    /**
     * Built in onCreate. It receives the two RecyclerViews and fills them itself, so this class
     * never sets their adapters.
     */
    private TribeDetailPresenter mTribeDetailPresenter;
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
    /**
     * Whether the current user likes the post. It picks the icon and text colour in initView and
     * decides in onClick whether a tap sends a like or an unlike. It stays false until showDetail
     * reads praiseFlag.
     */
    private boolean isLike = false;
    @Bind(R.id.iv_detail_like)
    ImageView mIvDetailLike;
    @Bind(R.id.tv_detail_like)
    TextView mTvDetailLike;
    @Bind(R.id.rlay_detail_like)
    RelativeLayout mRlayDetailLike;
    @Bind(R.id.tv_report)
    TextView mTvReport;
    /**
     * Title and first image URL of the post, stored by showDetail and imgs and passed to the share
     * dialog. Both stay empty until those callbacks run.
     */
    private String title = "";
    private String imgUrl = "";
    /**
     * Share count kept as a decimal string and parsed on each successful share, so it must only
     * hold digits. showDetail ensures this by accepting at most nine digits, a size that always
     * fits an int.
     */
    private String share = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_tribe_detail);
        // Binding must follow setContentView so the layout's views exist, and it must precede the
        // listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this);
        // Registers under the key "TribeDetailActivity" so that getDate receives notifications
        // sent under that key.
        AppConstants.setNotifyListener("TribeDetailActivity",this);
        mIvBack.setOnClickListener(this);
        mRlayDetailLike.setOnClickListener(this);
        mRlayDetailShare.setOnClickListener(this);
        mTvDetailCommentNum.setOnClickListener(this);
        mRlayCommentNum.setOnClickListener(this);
        mRlayAddComment.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this,this);
        mTribeDetailPresenter = new TribeDetailPresenter(this,this);
        // Draws the unliked state at once, since isLike is still false, before any data arrives.
        initView();
        mRlvDetailImg.setFocusable(false);
        // The community user id and the post id from the intent select the detail to load; the
        // presenter fills the comment and image lists directly.
        mTribeDetailPresenter.showTribeDetail(mRlvDetailComment,mRlvDetailImg,AppConstants.userId_Community(this),getIntent().getStringExtra("id"));
    }

    private void initView(){
        if(isLike){
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like_press);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.app_color));
        }else{
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.bg_withe));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }else if(v == mRlayDetailLike){
            // The current isLike picks the request. The icon only changes when the matching
            // success callback arrives, not on the tap itself.
            if(isLike){
                mTribeDetailPresenter.praiseCancle("5",getIntent().getStringExtra("id"),AppConstants.userId_Community(this));
            }else {
                mTribeDetailPresenter.praiseClick("5",getIntent().getStringExtra("id"),AppConstants.userId_Community(this));
            }
        }else if(v == mRlayDetailShare){
            //利用自定义的dialog显示dialog
            PrecinctShareDialog dialog = new PrecinctShareDialog(this, this, "5", getIntent().getStringExtra("id"),title,imgUrl,new PrecinctShareDialog.PriorityListener() {
                @Override
                public void refreshPriorityUI() {
                    // Shows the incremented count before storing it back. For share "4" the label
                    // becomes "5次分享" and share becomes "5", so repeated shares keep counting up
                    // from the last shown value.
                    mTvDetailShareNum.setText(Integer.parseInt(share) + 1+"次分享");
                    int i = Integer.parseInt(share);
                    i = i + 1;
                    share = i + "";
                }
            });
            dialog.show();
        }else if(v == mTvDetailCommentNum){
            // The comment count label and the comment count row both open the full comment list
            // with the same extras.
            Intent intent = new Intent(this,CommentAllActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            intent.putExtra("type","5");
            startActivity(intent);
        }else if(v == mRlayCommentNum){
            Intent intent = new Intent(this,CommentAllActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            intent.putExtra("type","5");
            startActivity(intent);
        }else if(v == mRlayAddComment){
            Intent intent = new Intent(this,AddCommentActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            intent.putExtra("type","5");
            intent.putExtra("entrance","1");
            startActivity(intent);
        }else if(v == mTvReport){
            Intent intent = new Intent(this,ReportActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            intent.putExtra("type","5");
            startActivity(intent);
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    /**
     * Called by the presenter with strings for every field. Judging by the DPoint built below
     * alongside the stored Latitude and Longitude, wd is the post's latitude and jd its longitude.
     */
    @Override
    public void showDetail(String faceUrl, String name, String createTime,  String readCount, String title, String content, String jd, String wd, String shareSum, String praiseSum, String commentSum,String commentAll,String praiseFlag) {
        this.title = title;
        // keep the local share counter in step with the server's count
        if (shareSum != null && shareSum.matches("\\d{1,9}")) {
            share = shareSum;
        }
        Glide.with(this).load(faceUrl).transform(new GlideCircleTransform(this)).into(mIvFaceImg);
        mTvCreateByName.setText(name);
        mTvCreateByTime.setText(TimeIntervalUtil.getTimeInterval(createTime));
        mTvReadNum.setText(readCount + "次阅读");
        mTvDetailTitle.setText(title);
        mTvDetailContent.setText(content);
        // The label shows shareSum exactly as received, while share only takes it when it is all
        // digits; otherwise share keeps its previous value.
        mTvDetailShareNum.setText(shareSum + "次分享");
        mTvDetailLikeNum.setText(praiseSum + "次赞");
        mTvDetailCommentNum.setText("共" + commentSum + "条评论");
        mTvCommentNumAll.setText("查看全部" + commentAll + "条评论");
        // Empty or "0.0" coordinates are treated as having no location, so the distance row is
        // hidden instead of measuring from 0,0.
        if(wd.equals("") || jd.equals("") || wd.equals("0.0") || jd.equals("0.0")){
            mTvDetailDistance.setVisibility(View.GONE);
        }else {
            //计算两点之间的直线距离，单位：米
            Float distance = CoordinateConverter.calculateLineDistance(new DPoint(Double.parseDouble(wd), Double.parseDouble(jd)), new DPoint(Double.parseDouble(AppConstants.location(this,"Latitude")), Double.parseDouble(AppConstants.location(this,"Longitude"))));
            // Up to 1000 metres the distance is rounded to whole metres, so 999.6 shows "距离1000
            // m".
            if(distance <= 1000){
                int a = Math.round(distance);
                mTvDetailDistance.setText("距离" + a + " m");
            }else {
                // Above 1000, the distance is converted to kilometres and formatted with two
                // decimals. For example, 1534.2 metres becomes 1.5342 and shows "距离1.53 km"; the "
                // km" in the pattern is a literal suffix.
                float b = distance /1000;
                DecimalFormat df = new DecimalFormat();
                String style = "0.00 km";
                df.applyPattern(style);
                mTvDetailDistance.setText("距离" + df.format(b));
            }
        }
        // Only the flag "0" counts as not liked, and any other value marks the post liked;
        // initView then redraws the button.
        if(praiseFlag.equals("0")){
            isLike = false;
        }else {
            isLike = true;
        }
        initView();
    }

    @Override
    public void imgs(List<String> imgs) {
        if(imgs.isEmpty()){
            imgUrl = "";
        }else {
            imgUrl = imgs.get(0);
        }
    }

    /**
     * Hides the whole image area when the presenter reports a text-only post.
     */
    @Override
    public void onlyText() {
        mRlayImgs.setVisibility(View.GONE);
    }

    @Override
    public void praiseStart() {
        dialog.show();
    }

    @Override
    public void praiseSuccess(String msg) {
        // Sets the liked look as soon as the server confirms. It then asks the presenter to
        // refresh the post details for this user and post id, and closes the loading dialog.
        isLike = true;
        initView();
        mTribeDetailPresenter.updateDetailInfo(AppConstants.userId_Community(this),getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void praiseCancleSuccess(String msg) {
        // Same steps as praiseSuccess with the like state reversed.
        isLike = false;
        initView();
        mTribeDetailPresenter.updateDetailInfo(AppConstants.userId_Community(this),getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseCancleFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void getDate(String str, Object obj) {
        // Only "addSuccess" is handled: it reloads the comment list through the presenter. obj is
        // ignored.
        if(str.equals("addSuccess")){
            mTribeDetailPresenter.updateCommentList(mRlvDetailComment,mRlvDetailImg,AppConstants.userId_Community(this),getIntent().getStringExtra("id"));
        }
    }

    /**
     * Left empty, so nothing on this screen reacts to the presenter's general success callback.
     */
    @Override
    public void success() {

    }
}
