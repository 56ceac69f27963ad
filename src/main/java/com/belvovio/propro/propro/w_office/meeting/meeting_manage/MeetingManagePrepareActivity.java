/*
 * Shows a searchable, paged list of meeting applications awaiting preparation, filtered by a
 * status that the starting intent supplies. The activity keeps the paging state (page number,
 * search text and status) and hands it to MeetingManagePreparePresenter. The presenter fetches
 * rows and calls back through the MeetingManagePrepareView methods to switch the loading layout
 * between loading, empty, content and error states. Every full reload starts at page 1; load-more
 * raises the page first, and failed() lowers it again. The activity also registers itself as a
 * notify listener, so another screen can force a reload through getDate.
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

public class MeetingManagePrepareActivity extends BaseActivity implements View.OnClickListener,MeetingManagePrepareView,IDNotifyListener{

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

    /**
     * Replaced in onCreate by the "prepareStatus" intent extra before any request is sent, so this
     * default never reaches the server.
     */
    private String mPrepareStatus = "0";
    /**
     * Number of the last page requested. It is 1 after every full reload, raised by onLoadMore and
     * lowered again by failed() when a load-more fails.
     */
    private int page = 1;
    /**
     * Search text sent with every request. It follows the typed text even before submit, so a
     * refresh or load-more after typing uses the unsubmitted text.
     */
    private String meetingName = "";
    private MeetingManagePreparePresenter mMeetingManagePreparePresenter;


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_manage_list);
        ButterKnife.bind(this);
        // Registered under this key so that other screens can look this activity up and call
        // getDate to make it reload.
        AppConstants.setNotifyListener("MeetingManagePrepareActivity",this);
        mIvBack.setOnClickListener(this);
        mTvTitle.setText("会议准备");
        // The presenter must exist before initView and initData, because their listeners and the
        // first request call it.
        mMeetingManagePreparePresenter = new MeetingManagePreparePresenter(this,this);
        mPrepareStatus = getIntent().getStringExtra("prepareStatus");
        initView();
        initData();
    }

    private void initView() {
        mSvSearch.setFocusable(false);
        TextView textView = mSvSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        mSvSearch.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        mSvSearch.setQueryHint("输入想要搜索的会议室");
        mSvSearch.setIconifiedByDefault(false);
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                meetingName = query;
                page = 1;
                // A submit restarts at page 1 with the new text; the presenter removes the old
                // rows before the request goes out.
                mMeetingManagePreparePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManagePrepareActivity.this),mPrepareStatus,meetingName,page+"","10");
                // peekDecorView returns null when the window has no decor view yet, so the
                // keyboard is hidden only when there is a window token to hide it from.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only records the text. No request is sent until a submit, refresh, retry or
                // load-more.
                meetingName = newText;
                return true;
            }
        });

    }


    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));

        // First page request. The page field already starts at 1, so the literal "1" matches the
        // paging state.
        mMeetingManagePreparePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(this),mPrepareStatus,meetingName,"1","10");

        // A tap on the error state or on the empty state retries from page 1 with the current
        // search text.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMeetingManagePreparePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManagePrepareActivity.this),mPrepareStatus,meetingName,"1","10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMeetingManagePreparePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManagePrepareActivity.this),mPrepareStatus,meetingName,"1","10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMeetingManagePreparePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManagePrepareActivity.this),mPrepareStatus,meetingName,page+"","10");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the presenter asks for the next page. Example:
                // after pages 1 and 2 are shown, page becomes 3; if that fails, failed() sets it
                // back to 2, so the next load-more asks for page 3 again.
                page++;
                mMeetingManagePreparePresenter.LoadMoreMeetingManageList(mXrclv, AppConstants.userToken(MeetingManagePrepareActivity.this),mPrepareStatus,meetingName,page+"","10");
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As this screen closes, it passes "success" to the listener registered under the
        // "MeetingBookActivity" key.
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
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // On page 1 there is no list worth keeping, so the whole layout switches to the error
        // state, and its tap handler retries from page 1.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // Reached when the server answers with code 403; the server's message is shown before
        // ExitUtil runs.
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }


    @Override
    public void getDate(String msg, Object o) {
        // Only the "success" message triggers a reload from page 1, and the payload object is
        // ignored. msg must be non-null because equals is called on it.
        if (msg.equals("success")){
            page = 1;
            mMeetingManagePreparePresenter.showMeetingManageList(mXrclv, AppConstants.userToken(MeetingManagePrepareActivity.this),mPrepareStatus,meetingName,page+"","10");
        }
    }
}
