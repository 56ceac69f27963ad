/*
 * Lists spot-cruise entries page by page, filtered by project, function department and a start and
 * end date that the user picks. The fragment holds the filter values and the page number, while
 * MyAttentionPresenter performs the requests. The presenter calls back through MyAttentionView to
 * switch the loading layout, open the community or department choosers, or roll back a failed
 * page. Search, retry taps and pull-to-refresh reload page 1 with a page size of 10, and load-more
 * asks for the next page. A loading dialog covers each chooser request until its callback
 * dismisses it.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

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
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.WorkStandardList;
import com.belvovio.propro.propro.dialog.CruiseTermCommunityDialog;
import com.belvovio.propro.propro.dialog.FunctionDepartDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

/**
 * 我的关注
 */

public class MyAttentionFragment extends Fragment implements MyAttentionView, View.OnClickListener {

    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_spot_cruise_start_time)
    TextView mTvSpotCruiseStartTime;
    @Bind(R.id.tv_spot_cruise_end_time)
    TextView mTvSpotCruiseEndTime;
    @Bind(R.id.tv_community)
    TextView mTvCommunity;
    @Bind(R.id.tv_function_dept)
    TextView mTvFunctionDept;
    @Bind(R.id.bt_search)
    TextView mBtSearch;

    private CustomDatePicker customDatePickerStart;
    private CustomDatePicker customDatePickerEnd;
    private String timePickerStart;
    private String timePickerEnd;
    private RequestLoadingDialog dialog;
    private MyAttentionPresenter mMyAttentionPresenter;
    /**
     * Last page requested; load-more raises it before its request, and failed() lowers it again
     * when that request fails.
     */
    private int page = 1;//页码
    /**
     * Filters sent with every list request; the "0" ids and the empty dates are what goes out
     * until the user picks values.
     */
    private String mProjectId = "0";//项目Id
    private String mFunctionId = "0";//职能部门Id
    private String mStartDate = "";//开始时间
    private String mStopDate = "";//截止时间

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spot_cruise, container, false);
        // Binding against the inflated view fills the annotated fields before any listener is
        // attached to them.
        ButterKnife.bind(this, view);
        mTvSpotCruiseStartTime.setOnClickListener(this);
        mTvSpotCruiseEndTime.setOnClickListener(this);
        mTvCommunity.setOnClickListener(this);
        mTvFunctionDept.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 20, R.color.background));
        // The presenter, the loading dialog and the first load are set up here, once the host
        // activity exists, because the presenter takes getActivity().
        mMyAttentionPresenter = new MyAttentionPresenter(getContext(), getActivity(), this);
        dialog = new RequestLoadingDialog(getContext());
        // The first load asks for page "1" with 10 items, which matches the initial value of page.
        mMyAttentionPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate, "1", "10", mXrclv);
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyAttentionPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate, "1", "10", mXrclv);
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyAttentionPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate, "1", "10", mXrclv);
            }
        });
        // Pull-to-refresh restarts at page 1. Load-more advances page before calling
        // loadMoreSpotList, and if failed() then sees page above 1, it steps page back.
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMyAttentionPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate, page + "", "10", mXrclv);
            }

            @Override
            public void onLoadMore() {
                page++;
                mMyAttentionPresenter.loadMoreSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate, page + "", "10", mXrclv);
            }
        });
        timePickerView();
    }

    private void timePickerView() {
        //起始时间控件
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePickerStart = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the date part is shown and sent: dropping the last 6 characters turns
                // "2018-05-03 14:30" into "2018-05-03". The full picked time is kept in
                // timePickerEnd, which is where the end picker later opens from.
                mTvSpotCruiseStartTime.setText(time.substring(0, time.length() - 6));
                timePickerEnd = time;
                mStartDate = mTvSpotCruiseStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerStart.showSpecificTime(false);
        customDatePickerStart.setIsLoop(false);
        //截止时间控件
        customDatePickerEnd = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mTvSpotCruiseEndTime.setText(time.substring(0, time.length() - 6));
                mStopDate = mTvSpotCruiseEndTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerEnd.showSpecificTime(false);
        customDatePickerEnd.setIsLoop(false);
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> list) {
        dialog.dismiss();
        // An empty list only shows a toast; no chooser opens and the filter keeps its previous
        // value.
        if (list.isEmpty()) {
            ToastUtil.showToast(getContext(), "暂时没有可选择的地点");
        } else {
            // This local dialog shadows the loading-dialog field, so the show() below opens the
            // community chooser; the loading dialog was already dismissed above.
            CruiseTermCommunityDialog dialog = new CruiseTermCommunityDialog(getContext(), list, new CruiseTermCommunityDialog.Listener() {
                @Override
                public void refreshUI(String projectId, String community, String communityId) {
                    mProjectId = projectId;
                    mTvCommunity.setText(community);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void getCommunityFailed(String error) {
        dialog.dismiss();
        ToastUtil.showToast(getContext(), error);
    }

    @Override
    public void getFunctionDepartSuccess(List<WorkStandardList> list) {
        dialog.dismiss();
        if (list.isEmpty()) {
            ToastUtil.showToast(getContext(), "暂时没有可选择的职能部门");
        } else {
            FunctionDepartDialog departDialog = new FunctionDepartDialog(getContext(), list, new FunctionDepartDialog.Listener() {
                @Override
                public void refreshUI(String departId, String departName) {
                    mTvFunctionDept.setText(departName);
                    mFunctionId = departId;
                }
            });
            departDialog.show();
        }
    }

    @Override
    public void getFunctionDepartFailed(String error) {
        dialog.dismiss();
        ToastUtil.showToast(getContext(), error);
    }

    @Override
    public void success() {
        // Network callbacks can arrive after onDestroyView has cleared the bound views, hence the
        // null checks in these state callbacks.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String error) {
        if (mLoadingLayout == null) return;
        // Worked case: after page 2 has loaded, load-more sets page to 3. If that request fails,
        // page returns to 2 and the list stays, so the next load-more asks for page 3 again.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), error);
            return;
        }
        // On a first-page failure the whole list area switches to the error state, and tapping it
        // reloads page 1.
        mLoadingLayout.showState(error);
    }

    @Override
    public void start() {
        // The reset comes before the null check, so page is reset even when the view is already
        // gone.
        page = 1;//第一页重新加载（含关注后的刷新）
        if (mLoadingLayout == null) return;
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void failureToken(String message) {
        // The loading dialog is dismissed because this callback may answer a community or
        // department request that showed it.
        dialog.dismiss();
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        if (v == mTvSpotCruiseStartTime) {
            customDatePickerStart.show(timePickerStart);
        } else if (v == mTvSpotCruiseEndTime) {
            // Without a picked start date, the end picker opens at the current time. Otherwise it
            // opens from the stored start time cut by 3 characters, so "2018-05-03 14:30" becomes
            // "2018-05-03 14".
            if (mTvSpotCruiseStartTime.getText().toString().equals("")) {
                customDatePickerEnd.show(timePickerStart);
            } else {
                customDatePickerEnd.show(timePickerEnd.substring(0, timePickerEnd.length() - 3));
            }
        } else if (v == mTvCommunity) {
            // The loading dialog stays up until getCommunitySuccess, getCommunityFailed or
            // failureToken dismisses it.
            dialog.show();
            mMyAttentionPresenter.getCommunity(AppConstants.userToken(getContext()));
        } else if (v == mTvFunctionDept) {
            dialog.show();
            mMyAttentionPresenter.showWorkStandardList(AppConstants.userToken(getContext()));
        } else if (v == mBtSearch) {
            // A search restarts from page 1 with whatever filters are currently stored.
            page = 1;
            mMyAttentionPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate, "1", "10", mXrclv);
        }
    }


}
