/*
 * Shows a paged list of spot cruise records that can be filtered by place, functional department
 * and a start and end date, and reacts to the presenter's callbacks. Taps on the filter fields
 * open date pickers or selection dialogs, which store ids and dates in fields. The search button,
 * pull-to-refresh and the retry taps send those fields to SpotPresenter.showSpotList as page "1"
 * with size "10", while load-more sends the next page to loadMoreSpotList. The page counter is
 * shared by these requests and by the start and failed callbacks, which reset it or roll it back.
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
import com.belvovio.propro.propro.adapter.SpotCruiseAdapter;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.TaskCruiseList;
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

public class SpotFragment extends Fragment implements SpotView, View.OnClickListener {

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
    /**
     * Page number of the latest list request: 1 for every fresh load, raised by load-more and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Filters are read when each request is sent. The ids stay "0" and the dates stay empty until
     * a dialog or picker sets them, so a new choice takes effect only on the next search, refresh
     * or retry.
     */
    private String mProjectId = "0", mFunctionId = "0", mStartDate = "", mStopDate = "";
    private SpotPresenter mSpotPresenter;
    private RequestLoadingDialog dialog;
    /**
     * timePickerStart holds the current time at the moment the pickers are built; timePickerEnd
     * holds the full string last picked as the start date, which positions the end picker.
     */
    private String timePickerStart, timePickerEnd;
    //时间控件
    private CustomDatePicker customDatePickerStart, customDatePickerEnd;
    private SpotCruiseAdapter mSpotCruiseAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_spot_cruise, container, false);
        // This must run before the listeners below, because it fills the @Bind fields they are
        // attached to.
        ButterKnife.bind(this, v);
        mTvSpotCruiseStartTime.setOnClickListener(this);
        mTvSpotCruiseEndTime.setOnClickListener(this);
        mTvCommunity.setOnClickListener(this);
        mTvFunctionDept.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mXrclv.verticalLayoutManager()
                .addItemDecoration(new MyDecoration(getContext(), 0, 20,
                        R.color.background));
        // The dialog and the presenter are created here, so click handlers and callbacks that use
        // them depend on this method having run. The first request follows at once with the
        // default filters.
        dialog = new RequestLoadingDialog(getContext());
        mSpotPresenter = new SpotPresenter(getContext(), getActivity(), this);

        mSpotPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate,
                "1", "10", mXrclv);
        // Retrying from the error state and from the empty state both restart at page 1 with the
        // current filters.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mSpotPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate,
                        "1", "10", mXrclv);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mSpotPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate,
                        "1", "10", mXrclv);
            }
        });
        // onRefresh sends page + "", which is "1" after the reset; onLoadMore raises page first,
        // so from page 1 it asks for "2".
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mSpotPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate,
                        page + "", "10", mXrclv);
            }

            @Override
            public void onLoadMore() {
                page++;
                mSpotPresenter.loadMoreSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate,
                        page + "", "10", mXrclv);
            }
        });
        timePickerView();
    }

    //时间控件
    private void timePickerView() {
        // Gives a value such as "2018-03-05 14:30", in the pattern the picker comments below
        // require.
        timePickerStart = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)).format(new Date());
        //开始时间
        customDatePickerStart = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Assumes the picker returns "yyyy-MM-dd HH:mm" and drops the last 6 characters ("
                // HH:mm"), so "2018-03-05 14:30" shows as "2018-03-05".
                mTvSpotCruiseStartTime.setText(time.substring(0, time.length() - 6));
                // Kept whole so the end picker can open at this start date.
                timePickerEnd = time;
                mStartDate = mTvSpotCruiseStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePickerStart.showSpecificTime(false); // 不显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动
        //结束时间
        customDatePickerEnd = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Trimmed the same way as the start date, so only the date part reaches the label
                // and mStopDate.
                mTvSpotCruiseEndTime.setText(time.substring(0, time.length() - 6));
                mStopDate = mTvSpotCruiseEndTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePickerEnd.showSpecificTime(false); // 不显示时和分
        customDatePickerEnd.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> list) {
        // Closes the loading dialog opened by the community tap before the result is handled.
        dialog.dismiss();
        if (list.isEmpty())
            ToastUtil.showToast(getContext(), "暂时没有可选择的地点");
        else {
            // The chosen id replaces mProjectId and the name goes on the label; the address
            // argument is not used.
            new CruiseTermCommunityDialog(getContext(), list, new CruiseTermCommunityDialog.Listener() {
                @Override
                public void refreshUI(String id, String name, String adress) {
                    mProjectId = id;
                    mTvCommunity.setText(name);
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void getFunctionDepartSuccess(List<WorkStandardList> list) {
        dialog.dismiss();
        if (list.isEmpty())
            ToastUtil.showToast(getContext(), "暂时没有可选择的职能部门");
        else {
            new FunctionDepartDialog(getContext(), list, new FunctionDepartDialog.Listener() {
                @Override
                public void refreshUI(String id, String name) {
                    // The chosen name goes on the label and the id replaces mFunctionId, which the
                    // next search, refresh or retry sends.
                    mTvFunctionDept.setText(name);
                    mFunctionId = id;
                }
            }).show();

        }
    }

    @Override
    public void getFunctionDepartFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void success(List<TaskCruiseList> mData) {
        // mLoadingLayout is null after ButterKnife.unbind in onDestroyView, so a callback that
        // arrives after the view is gone returns early. The received list itself is not used here.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        // For example, if page 3 fails, page drops to 2, so the next load-more asks for 3 again. A
        // failure on the first page shows the message in the error state, where a tap retries.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        mLoadingLayout.showState(msg);
    }

    @Override
    public void start() {
        // The reset happens before the null check, so the counter is reset even when the view is
        // already gone.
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
    public void failureToken(String msg) {
        // Dismisses the loading dialog in case a community or department request was pending, then
        // shows the message and passes control to ExitUtil.exit.
        dialog.dismiss();
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the presenter, the dialog and the pickers stay referenced by the
        // fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched by identity against the bound fields.
        if (view == mTvSpotCruiseStartTime) {
            customDatePickerStart.show(timePickerStart);
        } else if (view == mTvSpotCruiseEndTime) {
            // With no start date shown, the end picker opens at the current time. Otherwise it
            // opens at the picked start time with its last three characters cut, so "2018-03-05
            // 14:30" becomes "2018-03-05 14".
            if (mTvSpotCruiseStartTime.getText().toString().equals(""))
                customDatePickerEnd.show(timePickerStart);
            else
                customDatePickerEnd.show((timePickerEnd.substring(0, timePickerEnd.length() - 3)));
        } else if (view == mTvCommunity) {
            dialog.show();
            mSpotPresenter.getCommunity(AppConstants.userToken(getContext()));
        } else if (view == mTvFunctionDept) {
            dialog.show();
            mSpotPresenter.showWorkStandardList(AppConstants.userToken(getContext()));
        } else if (view == mBtSearch) {
            // A search always starts again from page 1 with whatever filters are currently set.
            page = 1;
            mSpotPresenter.showSpotList(AppConstants.userToken(getContext()), mProjectId, mFunctionId, mStartDate, mStopDate,
                    "1", "10", mXrclv);
        }
    }


}
