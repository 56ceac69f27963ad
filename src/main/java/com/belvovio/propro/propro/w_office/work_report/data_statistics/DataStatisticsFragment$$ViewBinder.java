/*
 * Connects DataStatisticsFragment's twelve view fields to the views in its layout and releases
 * them again. bind looks up each id in source with findRequiredView, which fails with an error
 * naming the field if the id is absent, then casts the view to the field's type with castView.
 * unbind sets the same twelve fields to null. The fragment's success callbacks check for that null
 * to detect a destroyed view.
 */
package com.belvovio.propro.propro.w_office.work_report.data_statistics;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DataStatisticsFragment$$ViewBinder<T extends DataStatisticsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each quoted string only names the field in the
        // error raised when the lookup or cast fails.
        View view;
        // Example: if the layout lacks tv_daily_tip, binding stops here and none of the later
        // fields is assigned.
        view = finder.findRequiredView(source, R.id.tv_daily_tip, "field 'mTvDailyTip'");
        target.mTvDailyTip = finder.castView(view, R.id.tv_daily_tip, "field 'mTvDailyTip'");
        view = finder.findRequiredView(source, R.id.cv_daily_paper, "field 'mCvDailyPaper'");
        target.mCvDailyPaper = finder.castView(view, R.id.cv_daily_paper, "field 'mCvDailyPaper'");
        view = finder.findRequiredView(source, R.id.tv_week_submit_num, "field 'mTvWeekSubmitNum'");
        target.mTvWeekSubmitNum = finder.castView(view, R.id.tv_week_submit_num, "field 'mTvWeekSubmitNum'");
        view = finder.findRequiredView(source, R.id.tv_week_submit_late_num, "field 'mTvWeekSubmitLateNum'");
        target.mTvWeekSubmitLateNum = finder.castView(view, R.id.tv_week_submit_late_num, "field 'mTvWeekSubmitLateNum'");
        view = finder.findRequiredView(source, R.id.tv_week_submit_un_num, "field 'mTvWeekSubmitUnNum'");
        target.mTvWeekSubmitUnNum = finder.castView(view, R.id.tv_week_submit_un_num, "field 'mTvWeekSubmitUnNum'");
        view = finder.findRequiredView(source, R.id.cv_week_paper, "field 'mCvWeekPaper'");
        target.mCvWeekPaper = finder.castView(view, R.id.cv_week_paper, "field 'mCvWeekPaper'");
        view = finder.findRequiredView(source, R.id.tv_month_tip, "field 'mTvMonthTip'");
        target.mTvMonthTip = finder.castView(view, R.id.tv_month_tip, "field 'mTvMonthTip'");
        view = finder.findRequiredView(source, R.id.tv_month_submit_num, "field 'mTvMonthSubmitNum'");
        target.mTvMonthSubmitNum = finder.castView(view, R.id.tv_month_submit_num, "field 'mTvMonthSubmitNum'");
        view = finder.findRequiredView(source, R.id.tv_month_submit_late_num, "field 'mTvMonthSubmitLateNum'");
        target.mTvMonthSubmitLateNum = finder.castView(view, R.id.tv_month_submit_late_num, "field 'mTvMonthSubmitLateNum'");
        view = finder.findRequiredView(source, R.id.tv_month_submit_un_num, "field 'mTvMonthSubmitUnNum'");
        target.mTvMonthSubmitUnNum = finder.castView(view, R.id.tv_month_submit_un_num, "field 'mTvMonthSubmitUnNum'");
        view = finder.findRequiredView(source, R.id.cv_month_paper, "field 'mCvMonthPaper'");
        target.mCvMonthPaper = finder.castView(view, R.id.cv_month_paper, "field 'mCvMonthPaper'");
        // mTvWeekTip is bound last, so if its id is missing the other eleven fields are already
        // assigned when binding fails.
        view = finder.findRequiredView(source, R.id.tv_week_tip, "field 'mTvWeekTip'");
        target.mTvWeekTip = finder.castView(view, R.id.tv_week_tip, "field 'mTvWeekTip'");
    }

    @Override
    public void unbind(T target) {
        // Every bound field is cleared, including mTvWeekTip, whose null value weekSuccess tests
        // before touching any week view.
        target.mTvDailyTip = null;
        target.mCvDailyPaper = null;
        target.mTvWeekSubmitNum = null;
        target.mTvWeekSubmitLateNum = null;
        target.mTvWeekSubmitUnNum = null;
        target.mCvWeekPaper = null;
        target.mTvMonthTip = null;
        target.mTvMonthSubmitNum = null;
        target.mTvMonthSubmitLateNum = null;
        target.mTvMonthSubmitUnNum = null;
        target.mCvMonthPaper = null;
        target.mTvWeekTip = null;
    }
}
