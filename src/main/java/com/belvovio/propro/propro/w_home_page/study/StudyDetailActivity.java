/*
 * Shows one study article: its title, its publish time, its HTML body in a WebView, a horizontal
 * row of learners and a paged comment list. onCreate binds the views, builds a
 * StudyDetailPresenter with the activity as its view, reads the article id from the intent extra
 * "id", then initData asks the presenter for the detail and the first page of comments. The
 * presenter answers through the StudyDetailView callbacks: showDwtail fills the header, and start,
 * empty, success and failed drive the LoadingLayout. The page field is shared by all the list
 * callbacks: refresh and retry reset it to 1, load-more raises it, and failed rolls it back.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.StudyDetailFaceAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

import me.shihao.library.XRecyclerView;

public class StudyDetailActivity extends BaseActivity implements View.OnClickListener, StudyDetailView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_play)
    TextView mTvPlay;
    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rclv_face)
    RecyclerView mRclvFace;
    @Bind(R.id.tv_add_comment)
    TextView mTvAddComment;
    @Bind(R.id.rclv_comment)
    XRecyclerView mRclvComment;
    @Bind(R.id.tv_face_num)
    TextView mTvFaceNum;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Replaced in onCreate by the "id" intent extra, which is null if the caller set none. It is
     * sent with every request.
     */
    private String id = "";
    private StudyDetailPresenter mStudyDetailPresenter;
    /**
     * Holds the 1-based number of the comment page last requested. It is kept in step with the
     * requests so that failed can undo a load-more.
     */
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_detail);
        ButterKnife.bind(this);
        // A transparent color lets the layout background show behind the article HTML.
        wv.setBackgroundColor(Color.TRANSPARENT);
        mIvBack.setOnClickListener(this);
        mTvPlay.setOnClickListener(this);
        mTvAddComment.setOnClickListener(this);

        // Must be created before initData, which sends its first requests through it.
        mStudyDetailPresenter = new StudyDetailPresenter(this, this);
        id = getIntent().getStringExtra("id");
        initView();//初始化控件
        initData();//初始化数据
    }

    private void initView() {

    }

    private void initData() {
        // The detail and the comment list are requested separately. Comments start at page "1"
        // with a page size of "10".
        mStudyDetailPresenter.ShowStudyDetail(AppConstants.userToken(this), id);
        mStudyDetailPresenter.showStudyCommentList(mRclvComment, AppConstants.userToken(this),
                id, "1", "10");

        // Retrying from the empty view resets page so that the next load-more asks for page 2 and
        // not for a stale number.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mStudyDetailPresenter.showStudyCommentList(mRclvComment, AppConstants.userToken(StudyDetailActivity.this),
                        id, "1", "10");
            }
        });
        // Same reload as the empty-view retry, but fired from the error state shown by failed.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mStudyDetailPresenter.showStudyCommentList(mRclvComment, AppConstants.userToken(StudyDetailActivity.this),
                        id, "1", "10");
            }
        });
        mRclvComment.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mStudyDetailPresenter.showStudyCommentList(mRclvComment, AppConstants.userToken(StudyDetailActivity.this),
                        id, page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request. After two load-mores page is 3, and
                // the request asks for "3".
                page++;
                mStudyDetailPresenter.loadMoreStudyCommentList(mRclvComment, AppConstants.userToken(StudyDetailActivity.this),
                        id, page + "", "10");
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Views are matched by reference against the bound fields.
        if (view == mIvBack) {
            finish();
        } else if (view == mTvPlay) {

        } else if (view == mTvAddComment) {

        }
    }


    @Override
    public void showDwtail(String title, String time, String data, String condition, List<BaseKeyValue> face) {

        mTvTitle.setText(title);//文章题目
        mTvTime.setText("发布于 " + time);//发布时间
        // A null base URL means the string is loaded as UTF-8 HTML with no page to resolve
        // relative links against.
        wv.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        StudyDetailFaceAdapter faceAdapter = new StudyDetailFaceAdapter(this, face);
        // Vertical scrolling is turned off, so the learner row scrolls only sideways inside the
        // page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//竖直方向是否可以滚动
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRclvFace.setLayoutManager(linearLayoutManager);
        mRclvFace.setAdapter(faceAdapter);

        // The count is the size of the face list. Five entries give "......已有5人学习".
        mTvFaceNum.setText("......已有" + face.size() + "人学习");
    }

    @Override
    public void showDwtailFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }


    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        // With page at 3, a failed load-more sets it back to 2 and stops the footer spinner. The
        // next load-more then asks for page 3 again.
        if (page > 1) {//加载更多失败：保留已加载的评论，下次重新请求这一页
            page--;
            mRclvComment.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A failure on the first page replaces the content with the error state, and a tap on it
        // retries through the state listener.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }
}
