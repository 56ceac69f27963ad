/*
 * Shows one paged list of meeting-room bookings for the date and keyword given in the fragment's
 * arguments, passes each request to MeetingBookListChildPresenter and gets the results back
 * through the MeetingBookListChildView callbacks. The page field is the shared cursor.
 * Pull-to-refresh, taps on the empty or error placeholder, and getDate notifications all set it to
 * 1 and reload, while load-more moves it forward and asks the presenter to append. The presenter
 * is created in onActivityCreated, and the listeners that use it are set there too. The view
 * fields are bound in onCreateView and cleared in onDestroyView.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_book;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MeetingBookListChildFragment extends Fragment implements MeetingBookListChildView,IDNotifyListener{


    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Number of the last requested page, sent as the pageIndex string with a page size of "10".
     */
    private int page=1;
    private MeetingBookListChildPresenter mMeetingBookListChildPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_xrclv, container, false);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment with AppConstants as the IDNotifyListener under this key, and
        // getDate below handles the tags delivered to it.
        AppConstants.setNotifyListener("MeetingBookListChildFragment",this);
        mMeetingBookListChildPresenter = new MeetingBookListChildPresenter(getContext(),this);
        Log.e("meetssssss2",getArguments().getString("keyWords"));
        // The first load asks for page "1" of size "10", using the "date" and "keyWords" arguments
        // that every later request reuses.
        mMeetingBookListChildPresenter.showMeetingBookList(mXrclv, AppConstants.userToken(getContext())
                ,getArguments().getString("date"),getArguments().getString("keyWords"),"1","10");

        initData();
    }

    private void initData() {
        // Tapping the empty or the error placeholder starts again from page 1, so the whole list
        // is replaced rather than appended to.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                mMeetingBookListChildPresenter.showMeetingBookList(mXrclv, AppConstants.userToken(getContext())
                        ,getArguments().getString("date"),getArguments().getString("keyWords"),"1","10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                mMeetingBookListChildPresenter.showMeetingBookList(mXrclv, AppConstants.userToken(getContext())
                        ,getArguments().getString("date"),getArguments().getString("keyWords"),"1","10");
            }
        });

        // Refresh resets to page 1 and replaces the adapter. Load-more increments first, so from
        // page 1 it asks for page 2, and failed() steps the counter back if that request fails.
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mMeetingBookListChildPresenter.showMeetingBookList(mXrclv, AppConstants.userToken(getContext())
                        ,getArguments().getString("date"),getArguments().getString("keyWords"),page+"","10");
            }

            @Override
            public void onLoadMore() {
                page=page+1;
                mMeetingBookListChildPresenter.loadMoreMeetingBookList(mXrclv, AppConstants.userToken(getContext())
                        ,getArguments().getString("date"),getArguments().getString("keyWords"),page+"","10");
            }
        });
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // mLoadingLayout is null once onDestroyView has unbound the views, so responses that
        // arrive later are ignored here.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // A failure on page 1 (first load, refresh or retry) replaces the list with the error
        // state, whose click listener reloads page 1.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // Called by the presenter when the server answers with code "403". It shows the message
        // and then hands the context and the hosting activity to ExitUtil.
        ToastUtil.showToast(getContext(),msg);
        ExitUtil.exit(getContext(),getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void getDate(String tag,Object object) {
        // Both tags trigger the same reload from page 1, and any other tag is ignored. tag must
        // not be null.
        if(tag.equals("success")){
            page=1;
            mMeetingBookListChildPresenter.showMeetingBookList(mXrclv, AppConstants.userToken(getContext())
                    ,getArguments().getString("date"),getArguments().getString("keyWords"),page+"","10");

        }else if(tag.equals("cancelSuccess")){
            page=1;
            mMeetingBookListChildPresenter.showMeetingBookList(mXrclv, AppConstants.userToken(getContext()) ,getArguments().getString("date"),getArguments().getString("keyWords"),page+"","10");
        }
    }
}
