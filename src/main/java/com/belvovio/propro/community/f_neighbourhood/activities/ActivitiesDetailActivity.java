/*
 * Shows one neighbourhood activity, named by the "id" intent extra, and lets the user like it,
 * apply, read or write comments, share and report it. onCreate binds the views, registers this
 * screen with AppConstants under "ActivitiesDetailActivity", builds the presenter and asks it to
 * load the detail. The ActivitiesDetailView callbacks then fill the labels and keep the like
 * state, the share count, the title and image for sharing, and the enrolment numbers in fields.
 * Clicks and notifications then update the labels from those fields without a full reload. Liking,
 * applying, commenting and sharing first check that the community user id is not "0", and
 * otherwise open the login dialog.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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

import java.util.List;

/**
 * 活动详情页面
 */
public class ActivitiesDetailActivity extends BaseActivity implements View.OnClickListener, ActivitiesDetailView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_face_img)
    ImageView mIvFaceImg;
    @Bind(R.id.tv_create_by_name)
    TextView mTvCreateByName;
    @Bind(R.id.tv_create_by_time)
    TextView mTvCreateByTime;
    @Bind(R.id.tv_share_num)
    TextView mTvShareNum;
    @Bind(R.id.tv_release_num)
    TextView mTvReleaseNum;
    @Bind(R.id.iv_like)
    ImageView mIvLike;
    @Bind(R.id.tv_like_num)
    TextView mTvLikeNum;
    @Bind(R.id.llay_like)
    LinearLayout mLlayLike;
    @Bind(R.id.tv_read_num)
    TextView mTvReadNum;
    @Bind(R.id.tv_detail_content)
    TextView mTvDetailContent;
    @Bind(R.id.rlv_detail_img)
    RecyclerView mRlvDetailImg;
    @Bind(R.id.bt_apply)
    Button mBtApply;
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
    ImageView mIvDetailLike;//详情点赞图片
    @Bind(R.id.tv_detail_like)
    TextView mTvDetailLike;//详情点赞文本
    @Bind(R.id.rlay_detail_like)
    RelativeLayout mRlayDetailLike;
    @Bind(R.id.rlay_imgs)
    RelativeLayout mRlayImgs;
    @Bind(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @Bind(R.id.tv_detail_service_time)
    TextView mTvDetailServiceTime;
    @Bind(R.id.tv_detail_service_address)
    TextView mTvDetailServiceAddress;
    @Bind(R.id.tv_detail_service_people_num)
    TextView mTvDetailServicePeopleNum;
    @Bind(R.id.tv_report)
    TextView mTvReport;
    /**
     * Built in onCreate with this screen as its view, and used for loading, for like and unlike
     * requests, and for refreshes.
     */
    private ActivitiesDetailPresenter mActivitiesDetailPresenter;
    //点赞请求加载框
    private RequestLoadingDialog dialog;
    //是否已点赞
    private boolean isLike = false;
    /**
     * A value of 0 means there is no limit. It is set by showDetail and read by getDate when an
     * apply notification arrives.
     */
    private int mPeopleLimit = 0;
    /**
     * Parsed from enrollCount only when a limit exists. Each "applySuccess" notification then adds
     * to it.
     */
    private int mEnrollCount = 0;
    /**
     * The title sent to the share dialog. It stays empty until showDetail runs.
     */
    private String title = "";
    /**
     * The first image URL from imgs, or empty when the activity has no images. It is passed to the
     * share dialog.
     */
    private String imgUrl = "";
    /**
     * The share count kept as text. It must hold a decimal integer, because each completed share
     * parses it and adds 1.
     */
    private String share = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_activities_detail);
        // Binding has to follow setContentView so the views exist, and it has to precede the
        // setOnClickListener calls below, which dereference the bound fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtApply.setOnClickListener(this);
        mTvDetailCommentNum.setOnClickListener(this);
        mRlayCommentNum.setOnClickListener(this);
        mRlayAddComment.setOnClickListener(this);
        mRlayDetailLike.setOnClickListener(this);
        mRlayDetailShare.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        // Registering under this key is what makes getDate receive the "addSuccess" and
        // "applySuccess" actions.
        AppConstants.setNotifyListener("ActivitiesDetailActivity", this);
        dialog = new RequestLoadingDialog(this, this);
        mActivitiesDetailPresenter = new ActivitiesDetailPresenter(this, this);
        // Runs while isLike is still false, so the unliked icons and colour show until showDetail
        // reports the real state.
        initView();
        // Passes both RecyclerViews together with the current user id and the activity id, so the
        // presenter can fill the comment and image lists itself.
        mActivitiesDetailPresenter.showActivitiesDetail(mRlvDetailComment, mRlvDetailImg, AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
    }

    /**
     * Copies isLike onto the bottom-bar like icon, its label colour and the header like icon. It
     * is called after every change to isLike so the three stay consistent.
     */
    private void initView() {
        if (isLike) {
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like_press);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.app_color));
            mIvLike.setBackgroundResource(R.drawable.btn_list_like_press);
        } else {
            mIvDetailLike.setBackgroundResource(R.drawable.icon_ll_detail_like);
            mTvDetailLike.setTextColor(getResources().getColor(R.color.bg_withe));
            mIvLike.setBackgroundResource(R.drawable.btn_list_like);
        }
    }

    @Override
    public void onClick(View view) {
        // The handler compares view identity against the bound fields, so each listener set in
        // onCreate needs a branch here.
        if (view == mIvBack) {
            finish();
        } else if (view == mRlayDetailLike) {
            // A user id of "0" counts as not logged in here. The same check guards applying,
            // writing a comment and sharing.
            if (AppConstants.userId_Community(this).equals("0")) {
                IsLoginDialog.LoginDialog(this);
            } else if (isLike) {
                // The same "4" type code is passed to every praise, comment, share and report call
                // in this class.
                mActivitiesDetailPresenter.praiseCancle("4", getIntent().getStringExtra("id"), AppConstants.userId_Community(this));
            } else {
                mActivitiesDetailPresenter.praiseClick("4", getIntent().getStringExtra("id"), AppConstants.userId_Community(this));
            }
        } else if (view == mBtApply) {
            if (AppConstants.userId_Community(this).equals("0")) {
                IsLoginDialog.LoginDialog(this);
            } else {
                Intent intent = new Intent(this, ApplyActivitiesActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
            //查看全部评论
        } else if (view == mTvDetailCommentNum) {
            // Both the comment count label and its row open the full comment list with the same id
            // and type.
            Intent intent = new Intent(this, CommentAllActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "4");
            startActivity(intent);
        } else if (view == mRlayCommentNum) {
            Intent intent = new Intent(this, CommentAllActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "4");
            startActivity(intent);
            //写留言
        } else if (view == mRlayAddComment) {
            if (AppConstants.userId_Community(this).equals("0")) {
                IsLoginDialog.LoginDialog(this);
            } else {
                Intent intent = new Intent(this, AddCommentActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("type", "4");
                // The "entrance" extra is passed as "1". Only AddCommentActivity reads it.
                intent.putExtra("entrance", "1");
                startActivity(intent);
            }
            //分享
        } else if (view == mRlayDetailShare) {
            if (AppConstants.userId_Community(this).equals("0")) {
                IsLoginDialog.LoginDialog(this);
            } else {
                // The dialog receives title and imgUrl as they were last set. If the detail has
                // not loaded yet, both are still empty strings.
                PrecinctShareDialog priorityDialog = new PrecinctShareDialog(this, this, "4", getIntent().getStringExtra("id"), title, imgUrl,
                        new PrecinctShareDialog.PriorityListener() {
                            @Override
                            public void refreshPriorityUI() {
                                // This updates the label first and then the stored count. For
                                // example, with share "12" the label becomes "13次分享" and share
                                // becomes "13".
                                mTvShareNum.setText((Integer.parseInt(share) + 1) + "次分享");
                                share = (Integer.parseInt(share) + 1) + "";
                            }
                        });
                priorityDialog.show();
            }
        } else if (view == mTvReport) {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("type", "4");
            startActivity(intent);
        }
    }

    /**
     * No-op. This screen reacts only to the more specific callbacks below.
     */
    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {

    }

    /**
     * Hides the whole image area when the activity has no pictures.
     */
    @Override
    public void onlyText() {
        mRlayImgs.setVisibility(View.GONE);
    }

    @Override
    public void showDetail(String faceImg, String createByName, String createByTime,
                           String readNum, String title, String content, String reserved5,
                           String reserved6, String shareNum, String likeNum,
                           String releaseNum, String commentNumAll, String serviceStartTime,
                           String serviceEndTime, String serviceAddress, String peopleLimit, String enrollCount, String likeFlag, String status) {
        // The parameter shadows the field, so this qualified assignment is what keeps the title
        // for the share dialog.
        this.title = title;
        Glide.with(this).load(faceImg).transform(new GlideCircleTransform(this)).into(mIvFaceImg);
        mTvCreateByName.setText(createByName);
        mTvCreateByTime.setText(TimeIntervalUtil.getTimeInterval(createByTime));
        mTvReadNum.setText(readNum + "次阅读");
        mTvShareNum.setText(shareNum);
        share = shareNum;
        mTvReleaseNum.setText(releaseNum);
        mTvLikeNum.setText(likeNum);
        mTvDetailTitle.setText(title);
        mTvDetailContent.setText(content);
        mTvDetailServiceTime.setText(serviceStartTime + "--" + serviceEndTime);
        mTvDetailServiceAddress.setText(serviceAddress);
        // A status of "2" or "3" hides the apply button. Nothing in this class shows it again.
        if (status.equals("2") || status.equals("3")) {
            mBtApply.setVisibility(View.GONE);
        }
        // A limit of "0" means unlimited. enrollCount is not parsed in this branch, so
        // mEnrollCount stays at its previous value.
        if (peopleLimit.equals("0")) {
            mTvDetailServicePeopleNum.setText("不限定人数");
            mPeopleLimit = 0;
        } else {
            mTvDetailServicePeopleNum.setText(enrollCount + "/" + peopleLimit + "(已参加人数/总人数)");
            mPeopleLimit = Integer.parseInt(peopleLimit);
            mEnrollCount = Integer.parseInt(enrollCount);
            // This is a text comparison. For example, limit "20" with enrolled "20" shows
            // "20/20(已参加人数/总人数)" and hides the apply button.
            if (peopleLimit.equals(enrollCount)) {
                mBtApply.setVisibility(View.GONE);
            }
        }
        // The header count uses releaseNum, while the "view all" link below uses commentNumAll.
        mTvDetailCommentNum.setText("共" + releaseNum + "条评论");
        mTvCommentNumAll.setText("查看全部" + commentNumAll + "条评论");
        // Any likeFlag other than "0" or "1" leaves isLike as it was before this call.
        if (likeFlag.equals("0")) {
            isLike = false;
        } else if (likeFlag.equals("1")) {
            isLike = true;
        }
        initView();
    }

    /**
     * Keeps only the first image, as the picture for sharing.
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
    public void praiseStart() {
        // Each praise result callback below dismisses this same dialog, whether it succeeds or
        // fails.
        dialog.show();
    }

    @Override
    public void praiseSuccess(String message) {
        // Sets the flag and redraws the icons at once, then asks the presenter to refresh the
        // detail so the counts reflect the new like.
        isLike = true;
        initView();
        mActivitiesDetailPresenter.updateDetailInfo(AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void praiseCancleSuccess(String message) {
        // This mirrors praiseSuccess for an unlike: the flag is cleared and the icons redrawn
        // before the refresh request.
        isLike = false;
        initView();
        mActivitiesDetailPresenter.updateDetailInfo(AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        dialog.dismiss();
    }

    @Override
    public void praiseCancleFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    //接收通知更新
    @Override
    public void getDate(String action, Object value) {
        // A new comment reloads the comment list. An apply adds value, parsed as an int, to the
        // enrolment count. For example, limit 10, enrolled 8 and value 2 gives "10/10" and hides
        // the button.
        if (action.equals("addSuccess")) {
            mActivitiesDetailPresenter.updateCommentList(mRlvDetailComment, mRlvDetailImg, AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        } else if (action.equals("applySuccess")) {
            mEnrollCount = mEnrollCount + Integer.parseInt(value.toString());
            // When there is no limit, the label is rewritten unchanged and the button is left
            // alone.
            if (mPeopleLimit == 0) {
                mTvDetailServicePeopleNum.setText("不限定人数");
            } else {
                mTvDetailServicePeopleNum.setText(mEnrollCount + "/" + mPeopleLimit + "(已参加人数/总人数)");
                if (mEnrollCount == mPeopleLimit) {
                    mBtApply.setVisibility(View.GONE);
                }
            }
        }
    }
}
