/*
 * Shows one car-pooling post identified by the "id" extra and lets the user like, share, comment
 * on or report it, or open all comments. onCreate registers the activity in AppConstants under
 * "CarPoolingDetailActivity" and builds a CarPoolingDetailPresenter. It then asks the presenter to
 * fill both RecyclerViews, with results arriving through the CarPoolingDetailView callbacks. The
 * type code "2" goes to the like requests, the share dialog and every screen opened from here.
 * Like state, share count, title and first image URL live in fields so later taps can use them.
 * getDate lets AddCommentActivity trigger a comment reload.
 */
package com.belvovio.propro.community.f_neighbourhood.car_pooling;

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

public class CarPoolingDetailActivity extends BaseActivity implements View.OnClickListener, CarPoolingDetailView, IDNotifyListener {
    private CarPoolingDetailPresenter mCarPoolingDetailPresenter;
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
     * Decides whether a like tap sends praiseCancle or praiseClick, and which icon and colour
     * initView shows. It starts false and is replaced by showDetail and the two praise success
     * callbacks.
     */
    private boolean isLike = false;
    /**
     * Title and imgUrl are passed to PrecinctShareDialog; both stay empty until showDetail and
     * imgs supply them.
     */
    private String title = "";
    private String imgUrl = "";
    /**
     * Share count kept as a decimal string. It stays "0" until showDetail supplies digits and is
     * parsed and incremented after each share.
     */
    private String share = "0";
    /**
     * Shown by praiseStart and dismissed by each of the four praise result callbacks.
     */
    private RequestLoadingDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_carpooling_detail);
        ButterKnife.bind(this);
        // This key must match the name AddCommentActivity looks up for type "2"; otherwise a new
        // comment would not refresh the list here.
        AppConstants.setNotifyListener("CarPoolingDetailActivity", this);
        mIvBack.setOnClickListener(this);
        mRlayDetailLike.setOnClickListener(this);
        mRlayDetailShare.setOnClickListener(this);
        mTvDetailCommentNum.setOnClickListener(this);
        mRlayCommentNum.setOnClickListener(this);
        mRlayAddComment.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        //加载请求时的弹出框
        dialog= new RequestLoadingDialog(this,this);
        // The presenter must exist before showCarPoolingDetail, and the dialog before any like
        // result, because the callbacks use both.
        mCarPoolingDetailPresenter = new CarPoolingDetailPresenter(this, this);
        // Draws the unliked state, since isLike starts false, until showDetail reports the real
        // state.
        initView();
        mRlvDetailImg.setFocusable(false);
        mCarPoolingDetailPresenter.showCarPoolingDetail(mRlvDetailComment, mRlvDetailImg, AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
    }

    /**
     * Called after every change of isLike so the icon and label colour match it.
     */
    private void initView() {
        if (isLike) {
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like_press);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.bg_withe));
        }
    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
        if (v == mRlayDetailLike) {
            // A community user id of "0" shows the login dialog instead of acting. Like, share and
            // add-comment check this; the comment list and report do not.
            if (AppConstants.userId_Community(this).equals("0")) {
                IsLoginDialog.LoginDialog(this);
            } else {
                // The tap only sends the request. isLike flips in praiseSuccess or
                // praiseCancleSuccess, so a failed request leaves the icon unchanged.
                if (isLike) {
                    mCarPoolingDetailPresenter.praiseCancle("2", getIntent().getStringExtra("id"), AppConstants.userId_Community(this));
                } else {
                    mCarPoolingDetailPresenter.praiseClick("2", getIntent().getStringExtra("id"), AppConstants.userId_Community(this));
                }
            }

        }
        if (v == mRlayDetailShare) {
            if (AppConstants.userId_Community(this).equals("0")) {
                IsLoginDialog.LoginDialog(this);
            } else {
                new PrecinctShareDialog(this, this, "2", getIntent().getStringExtra("id"), title, imgUrl, new PrecinctShareDialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI() {
                        // Updates from the local count without a new detail request: share "4"
                        // becomes the label "5次分享" and share "5".
                        mTvDetailShareNum.setText((Integer.parseInt(share) + 1) + "次分享");
                        share = Integer.parseInt(share) + 1 + "";
                    }
                }).show();
            }
        }
        if (v == mTvDetailCommentNum) {
            Intent intent = new Intent(this, CommentAllActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "2");
            startActivity(intent);
        }
        if (v == mRlayCommentNum) {
            Intent intent = new Intent(this, CommentAllActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "2");
            startActivity(intent);
        }
        // Entrance "1" makes AddCommentActivity notify this screen on success, because it skips
        // the notification only for "0".
        if (v == mRlayAddComment) {
            if (AppConstants.userId_Community(this).equals("0")) {
                IsLoginDialog.LoginDialog(this);
            } else {
                Intent intent = new Intent(this, AddCommentActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("type", "2");
                intent.putExtra("entrance", "1");
                startActivity(intent);
            }
        }
        if (v == mTvReport) {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "2");
            startActivity(intent);
        }
    }

    /**
     * Nothing happens on this callback.
     */
    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showDetail(String avatar_url, String create_by_name, String create_by_time, String read_num, String title, String content,
                           String longitude, String latitude,String share, String like, String comment, String allComment, String isLike) {
        this.title = title;
        // keep the current share count so a new share increments from it
        if (share != null && share.matches("\\d+")) {
            this.share = share;
        }
        // The avatar is loaded with a circular transform.
        Glide.with(this).load(avatar_url).transform(new GlideCircleTransform(this)).into(mIvFaceImg);
        mTvCreateByName.setText(create_by_name);
        mTvCreateByTime.setText(TimeIntervalUtil.getTimeInterval(create_by_time));
        mTvReadNum.setText(read_num + "次阅读");
        mTvDetailTitle.setText(title);
        mTvDetailContent.setText(content);
        mTvDetailShareNum.setText(share + "次分享");
        mTvDetailLikeNum.setText(like + "次赞");
        mTvDetailCommentNum.setText("共" + comment + "条评论");
        mTvCommentNumAll.setText("查看全部" + allComment + "条评论");
        // Empty or "0.0" coordinates hide the distance line. Otherwise the straight-line distance
        // in metres is measured to the location stored under "Latitude" and "Longitude".
        if(latitude.equals("")||longitude.equals("")||latitude.equals("0.0")||longitude.equals("0.0")){
            mTvDetailDistance.setVisibility(View.GONE);
        }else {
            Float f = CoordinateConverter.calculateLineDistance(new DPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)), new DPoint(Double.parseDouble(AppConstants.location(this, "Latitude")), Double.parseDouble(AppConstants.location(this, "Longitude"))));
            // Up to 1000 m, the distance shows as rounded metres, e.g. 999.6 becomes "距离1000 m".
            // Above that it shows kilometres with two decimals, e.g. 2500 becomes "距离2.50 km".
            if (f <= 1000) {
                mTvDetailDistance.setText("距离" + Math.round(f) + " m");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern("0.00 km");
                mTvDetailDistance.setText("距离" + decimalFormat.format(f / 1000));
            }
        }
        // Only "0" means not liked; any other value, including an empty one, counts as liked.
        if (isLike.equals("0")) {
            this.isLike = false;
        } else {
            this.isLike = true;
        }
        initView();
    }

    /**
     * The first URL becomes the share image, and an empty list clears it.
     */
    @Override
    public void imgs(List<String> list) {
        if (list.isEmpty()) {
            imgUrl = "";
        } else {
            imgUrl = list.get(0);
        }
    }

    @Override
    public void onlyText() {
        // Hides the whole image area, including its RecyclerView.
        mRlayImgs.setVisibility(View.GONE);
    }

    @Override
    public void praiseStart() {
        dialog.show();
    }

    /**
     * The icon switches at once, then updateDetailInfo re-requests the post with the same user and
     * id before the loading dialog closes.
     */
    @Override
    public void praiseSuccess(String message) {
        isLike = true;
        initView();
        mCarPoolingDetailPresenter.updateDetailInfo(AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void praiseCancleSuccess(String message) {
        isLike = false;
        initView();
        mCarPoolingDetailPresenter.updateDetailInfo(AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseCancleFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    /**
     * Only "addSuccess" is handled: it reloads the comments through updateCommentList.
     * AddCommentActivity.success sends it for type "2". Any other type is ignored.
     */
    @Override
    public void getDate(String type, Object object) {
        if (type.equals("addSuccess")) {
            mCarPoolingDetailPresenter.updateCommentList(mRlvDetailComment, mRlvDetailImg, AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        }
    }


}
