/*
 * Shows a searchable, paged list of meeting applications for approval, filtered by the status
 * string handed in through the intent extra "scheduledStatus". Search submit, pull to refresh,
 * retry or empty taps and notifications from other screens reset page to 1 and ask the presenter
 * for a fresh list, while scrolling to the end raises page and asks for the next ten rows. The
 * presenter answers through the view callbacks, which switch the loading layout between loading,
 * empty, content and error states. page and meetingName are the shared state every request reads.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MeetingManageApproveActivity extends BaseActivity implements View.OnClickListener, MeetingManageApproveView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.sv_search)
    SearchView mSvSearch;

    private MeetingManageApprovePresenter mMeetingManageApprovePresenter;
    /**
     * Overwritten in onCreate by the "scheduledStatus" extra, which is null when the caller sets
     * none; the presenter compares this value with equals, so it must be non-null by then.
     */
    private String mScheduledStatus = "0";
    //页数
    private int page = 1;
    //会议名称
    private String meetingName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.activity_meeting_manage_list);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // Registered under this key so another screen can call getDate("success") to reload the
        // list.
        AppConstants.setNotifyListener("MeetingManageApproveActivity",this);

        mTvTitle.setText("会议审批");
        mMeetingManageApprovePresenter = new MeetingManageApprovePresenter(this, this);
        // Read before initView and initData, since the first request in initData already sends
        // this status.
        mScheduledStatus = getIntent().getStringExtra("scheduledStatus");
        initView();
        initData();
    }

    private void initView() {
        mSvSearch.setFocusable(false);
        //改变输入内容字体大小
        TextView textView = (TextView) mSvSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //改变输入内容和提示内容字体颜色
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        mSvSearch.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        mSvSearch.setQueryHint("输入想要搜索的会议室");
        mSvSearch.setIconifiedByDefault(false);

        //监听搜索框事件
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //提交搜索时
            @Override
            public boolean onQueryTextSubmit(String query) {
                meetingName = query;
                // A new search always starts again from page 1; the presenter clears the old rows
                // before fetching.
                page = 1;
                mMeetingManageApprovePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManageApproveActivity.this),
                        mScheduledStatus, meetingName, page + "", "10");

                // peekDecorView returns null when the window has no decor yet, so the keyboard is
                // only hidden when there is one.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only stores the text and fetches nothing until submit, but a later refresh or
                // load more also filters by whatever was typed here.
                meetingName = newText;
                return true;
            }
        });
    }

    private void initData() {
        //设置分割线的颜色和大小
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mMeetingManageApprovePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(this), mScheduledStatus, meetingName, "1", "10");
        // Tapping the error state retries the first page with the current search text.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMeetingManageApprovePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManageApproveActivity.this), mScheduledStatus, meetingName, "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMeetingManageApprovePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManageApproveActivity.this), mScheduledStatus, meetingName, "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMeetingManageApprovePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManageApproveActivity.this), mScheduledStatus, meetingName, page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so it asks for the next page (page 1 becomes 2);
                // failed() lowers it again if that request fails.
                page++;
                mMeetingManageApprovePresenter.LoadMoreMeetingManageList(mXrclv, AppConstants.userToken(MeetingManageApproveActivity.this), mScheduledStatus, meetingName, page + "", "10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the listener registered under "MeetingBookActivity" that this screen is closing,
        // with the same "success" message this class reloads on.
        AppConstants.getNotifyListener("MeetingBookActivity").getDate("success",null);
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
        // Example: a load more for page 3 fails, page drops back to 2, so the next load more asks
        // for page 3 again. A failure on page 1 shows the whole layout's error state, whose tap
        // retries.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String toastMsg) {
        ToastUtil.showToast(this, toastMsg);
        // Reached on a 403 reply from the presenter; the server's message is shown before
        // ExitUtil.exit runs.
        ExitUtil.exit(this, this);

    }

    @Override
    public void getDate(String type, @Nullable Object extra) {
        // Any notification other than "success" is ignored; on success the first page is fetched
        // again with the current search text.
        if (type.equals("success")){
            page = 1;
            mMeetingManageApprovePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManageApproveActivity.this),
                    mScheduledStatus, meetingName, page + "", "10");
        }
    }
}
