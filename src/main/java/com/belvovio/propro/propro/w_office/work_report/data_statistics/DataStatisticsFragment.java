/*
 * Shows a tip and three counts for the current week and month, and opens a detail screen for
 * either period. Once the activity is created, it wires the card clicks and asks a
 * DataStatisticsPresenter for both periods. The week and month callbacks write the values into the
 * text views and cache them in fields. A card click sends the cached values for its period to
 * DataQueryActivity, so a click before a response arrives passes the defaults. ButterKnife binds
 * the views in onCreateView and unbinds them in onDestroyView.
 */
package com.belvovio.propro.propro.w_office.work_report.data_statistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class DataStatisticsFragment extends Fragment implements View.OnClickListener, DataStatisticsView {
    @Bind(R.id.tv_daily_tip)
    TextView mTvDailyTip;
    @Bind(R.id.cv_daily_paper)
    CardView mCvDailyPaper;
    @Bind(R.id.tv_week_submit_num)
    TextView mTvWeekSubmitNum;
    @Bind(R.id.tv_week_submit_late_num)
    TextView mTvWeekSubmitLateNum;
    @Bind(R.id.tv_week_submit_un_num)
    TextView mTvWeekSubmitUnNum;
    @Bind(R.id.cv_week_paper)
    CardView mCvWeekPaper;
    @Bind(R.id.tv_month_tip)
    TextView mTvMonthTip;
    @Bind(R.id.tv_month_submit_num)
    TextView mTvMonthSubmitNum;
    @Bind(R.id.tv_month_submit_late_num)
    TextView mTvMonthSubmitLateNum;
    @Bind(R.id.tv_month_submit_un_num)
    TextView mTvMonthSubmitUnNum;
    @Bind(R.id.cv_month_paper)
    CardView mCvMonthPaper;
    @Bind(R.id.tv_week_tip)
    TextView mTvWeekTip;

    /**
     * Created in onActivityCreated, the only place the counts are requested.
     */
    private DataStatisticsPresenter mDataStatisticsPresenter;

    /**
     * Cached copies of the last week and month results. They start as "" and "0", so a card
     * clicked before its response arrives opens the detail screen with an empty tip and zero
     * counts.
     */
    private String mTipWeek = "";
    private String mTipMonth = "";
    private String mSubmitNunWeek = "0";
    private String mSubmitNunMonth = "0";
    private String mSubmitLateNumWeek = "0";
    private String mSubmitLateNumMonth = "0";
    private String mSubmitUnNumWeek = "0";
    private String mSubmitUnNumMonth = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_statistics, container, false);
        // Assigns the twelve @Bind fields from the inflated view; they stay set until unbind in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having bound the cards already, which the fragment lifecycle
        // ensures by running it first.
        mCvDailyPaper.setOnClickListener(this);
        mCvWeekPaper.setOnClickListener(this);
        mCvMonthPaper.setOnClickListener(this);
        mDataStatisticsPresenter = new DataStatisticsPresenter(getContext(), this);
        // Both requests use the same stored token and run independently, so week and month may
        // update in either order.
        mDataStatisticsPresenter.getWeekNum(AppConstants.userToken(getContext()));
        mDataStatisticsPresenter.getMonthNum(AppConstants.userToken(getContext()));
    }

    @Override
    public void onClick(View view) {
        if (view == mCvDailyPaper) {
            // The daily report card opens nothing
        } else if (view == mCvWeekPaper) {
            // The period goes in the "type" extra and the cached figures in four more extras,
            // keyed the same for week and month.
            Intent intent = new Intent(getContext(), DataQueryActivity.class);
            intent.putExtra("type", "week");
            intent.putExtra("tip", mTipWeek);
            intent.putExtra("submitNum", mSubmitNunWeek);
            intent.putExtra("submitLateNum", mSubmitLateNumWeek);
            intent.putExtra("submitUnNum", mSubmitUnNumWeek);
            startActivity(intent);
        } else if (view == mCvMonthPaper) {
            Intent intent = new Intent(getContext(), DataQueryActivity.class);
            intent.putExtra("type", "month");
            intent.putExtra("tip", mTipMonth);
            intent.putExtra("submitNum", mSubmitNunMonth);
            intent.putExtra("submitLateNum", mSubmitLateNumMonth);
            intent.putExtra("submitUnNum", mSubmitUnNumMonth);
            startActivity(intent);
        }
    }

    /**
     * Daily results are neither displayed nor cached.
     */
    @Override
    public void dailySuccess(String tip, String submitNum, String submitLateNum, String submitUnNum) {

    }

    @Override
    public void dailyFailed(String message) {

    }

    @Override
    public void weekSuccess(String tip, String submitNum, String submitLateNum, String submitUnNum) {
        // A response can arrive after onDestroyView has nulled the bound fields. Checking one
        // field is enough because unbind clears all of them together.
        if (mTvWeekTip == null) return;
        mTvWeekTip.setText(tip);
        mTvWeekSubmitNum.setText(submitNum);
        mTvWeekSubmitLateNum.setText(submitLateNum);
        mTvWeekSubmitUnNum.setText(submitUnNum);
        // Because the guard returns first, a response that arrives after the view is gone is not
        // cached either.
        mTipWeek = tip;
        mSubmitNunWeek = submitNum;
        mSubmitLateNumWeek = submitLateNum;
        mSubmitUnNumWeek = submitUnNum;
    }

    @Override
    public void weekFailed(String message) {
        // Only shows a toast; the week text views and cached values keep their previous contents.
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void monthSuccess(String tip, String submitNum, String submitLateNum, String submitUnNum) {
        // Same guard as the week callback, on the month tip view.
        if (mTvMonthTip == null) return;
        mTvMonthTip.setText(tip);
        mTvMonthSubmitNum.setText(submitNum);
        mTvMonthSubmitLateNum.setText(submitLateNum);
        mTvMonthSubmitUnNum.setText(submitUnNum);
        mTipMonth = tip;
        mSubmitNunMonth = submitNum;
        mSubmitLateNumMonth = submitLateNum;
        mSubmitUnNumMonth = submitUnNum;
    }

    @Override
    public void monthFailed(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the success callbacks use to detect that the view is gone.
        ButterKnife.unbind(this);
    }
}
