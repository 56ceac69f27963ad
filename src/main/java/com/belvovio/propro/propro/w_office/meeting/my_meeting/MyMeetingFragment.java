/*
 * Shows the current user's two meeting lists, "my meetings" and "my bookings", in one
 * pull-to-refresh list, switched with two tab labels. The field type records which list is shown
 * and page records the last page requested. Every reload, tab switch, retry click and notify
 * callback resets page to 1 and asks MyMeetingPresenter for the matching list with the stored
 * token and user id, ten items per page. The presenter fills the list and reports back through the
 * MyMeetingView callbacks, which move the LoadingLayout between loading, empty, content and error
 * states. Views are bound in onCreateView and the presenter is built in onActivityCreated, so both
 * exist before any request starts.
 */
package com.belvovio.propro.propro.w_office.meeting.my_meeting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 项目：ProPro
 描述：我的会议
 */

public class MyMeetingFragment extends Fragment implements MyMeetingView, View.OnClickListener, IDNotifyListener {

    @Bind(R.id.tv_my_meeting)
    TextView mTvMyMeeting;
    @Bind(R.id.tv_my_book)
    TextView mTvMyBook;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Created in onActivityCreated; every first-page load and load-more goes through it.
     */
    private MyMeetingPresenter mMyMeetingPresenter;
    /**
     * Which list is shown: 1 for meetings, 2 for bookings. Every handler branches on it, and any
     * other value sends no request.
     */
    private int type = 1;
    /**
     * Last page requested, 1-based. onLoadMore increments it before requesting, and failed rolls
     * it back when a load-more fails.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meeting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initData and before the click listeners are set, since all of them call
        // the presenter.
        mMyMeetingPresenter = new MyMeetingPresenter(getContext(), this);
        /* 设置监听 */
        AppConstants.setNotifyListener("MyMeetingFragment",this);
        // Sets up the vertical layout and divider once; later, each successful first-page response
        // only swaps the adapter on this layout.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        mTvMyMeeting.setOnClickListener(this);
        mTvMyBook.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // The first load always shows the meetings list because type starts at 1; page is already
        // 1, so the literal "1" matches it.
        mMyMeetingPresenter.showMyMeetingList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), "1", "10");
        // Tapping the empty view reloads page 1 of whichever list is currently selected.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                if (type == 1) {
                    mMyMeetingPresenter.showMyMeetingList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), "1", "10");
                } else if (type == 2) {
                    mMyMeetingPresenter.showMyMeetingBookList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), "1", "10");
                }
            }
        });
        // Same reload for the error view, which failed shows after a first-page failure.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                if (type == 1) {
                    mMyMeetingPresenter.showMyMeetingList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), "1", "10");
                } else if (type == 2) {
                    mMyMeetingPresenter.showMyMeetingBookList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), "1", "10");
                }
            }
        });
        // A pull-down restarts at page 1; the presenter clears the shared list before requesting.
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (type == 1) {
                    mMyMeetingPresenter.showMyMeetingList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), page + "", "10");
                } else if (type == 2) {
                    mMyMeetingPresenter.showMyMeetingBookList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), page + "", "10");
                }
            }

            @Override
            public void onLoadMore() {
                // Increment first so page holds the page being fetched. For example, after pages 1
                // and 2 are shown, page becomes 3 and "3" is sent; if that fails, failed sets it
                // back to 2, so the next pull asks for page 3 again.
                page += 1;
                if (type == 1) {
                    mMyMeetingPresenter.loadMoreMyMeetingList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), page + "", "10");
                } else if (type == 2) {
                    mMyMeetingPresenter.loadMoreMyMeetingBookList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), page + "", "10");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the null checks in empty, success and failed then let late
        // network callbacks return without touching them.
        ButterKnife.unbind(this);
    }

    /**
     * 选择显示类型
     * 1.我的会议
     * 2.我的预约
     */
    private void choosType(int tab) {
        // Resets both tabs to the unselected look first, then highlights only the chosen one; a
        // tab other than 1 or 2 leaves both unselected and type unchanged.
        mTvMyMeeting.setBackgroundResource(R.drawable.bg_meeting_my);
        mTvMyBook.setBackgroundResource(R.drawable.bg_meeting_book_my);
        mTvMyMeeting.setTextColor(getResources().getColor(R.color.title_4));
        mTvMyBook.setTextColor(getResources().getColor(R.color.title_4));
        if (tab == 1) {
            mTvMyMeeting.setBackgroundResource(R.drawable.bg_meeting_my_press);
            mTvMyMeeting.setTextColor(getResources().getColor(R.color.bg_withe));
            type = 1;
            page = 1;
            // Switching tabs always starts the new list from page 1, and the presenter ignores any
            // reply still due for the old list.
            mMyMeetingPresenter.showMyMeetingList(mXrclv, AppConstants.userToken(getContext()),  AppConstants.userId(getContext()), page + "", "10");
        } else if (tab == 2) {
            mTvMyBook.setBackgroundResource(R.drawable.bg_meeting_book_my_press);
            mTvMyBook.setTextColor(getResources().getColor(R.color.bg_withe));
            type = 2;
            page = 1;
            mMyMeetingPresenter.showMyMeetingBookList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), page + "", "10");
        }
    }

    @Override
    public void onClick(View v) {
        // Compared by reference against the two bound labels, the only views given this fragment
        // as click listener.
        if (v == mTvMyMeeting) {
            choosType(1);
        } else if (v == mTvMyBook) {
            choosType(2);
        }
    }

    @Override
    public void start() {
        // Called synchronously by the presenter at the start of each first-page request.
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String errorStr) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // The presenter's load-more failure paths do not end the footer's loading state, so it
            // is ended here.
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), errorStr);
            return;
        }
        // First-page failure: replaces the list with the error state, whose click listener reloads
        // page 1.
        mLoadingLayout.showState(errorStr);
    }

    @Override
    public void failureToken(String str) {
        ToastUtil.showToast(getContext(), str);
        // Reached when the presenter sees code "403": the server message is shown, then ExitUtil
        // is handed this fragment's context and activity.
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void getDate(String status, Object obj) {
        // Runs as the listener registered under "MyMeetingFragment"; a "success" status reloads
        // the current list from page 1, and any other status is ignored. status must not be null.
        if(status.equals("success")){
            page = 1;
            if (type == 1) {
                mMyMeetingPresenter.showMyMeetingList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), page + "", "10");
            } else if (type == 2) {
                mMyMeetingPresenter.showMyMeetingBookList(mXrclv, AppConstants.userToken(getContext()), AppConstants.userId(getContext()), page + "", "10");
            }

        }

    }
}
