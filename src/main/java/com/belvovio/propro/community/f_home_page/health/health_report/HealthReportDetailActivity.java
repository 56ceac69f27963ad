/*
 * Shows a line chart of data fetched for the intent's "field" extra, plus reason and suggestion
 * lists, switchable between year, month and day periods. onCreate binds the views and wires the
 * back button and three tab rows. initData then selects the year tab and asks the presenter for
 * data using the user id, the extra and the current type code. The presenter fills the two lists
 * and reports back through success, failed or showSymptom. success stores the returned points and
 * calls initView to build or refresh the chart, and each tab click repeats the request after
 * checkBt updates the highlight and type.
 */
package com.belvovio.propro.community.f_home_page.health.health_report;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.MPChartcustom.MyMarkerView;
import com.belvovio.propro.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HealthReportDetailActivity extends BaseActivity implements HealthReportDetailView, View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_health_report_year)
    TextView mTvHealthReportYear;
    @Bind(R.id.v_health_report_year)
    View mVHealthReportYear;
    @Bind(R.id.rlay_health_report_year)
    RelativeLayout mRlayHealthReportYear;
    @Bind(R.id.tv_health_report_month)
    TextView mTvHealthReportMonth;
    @Bind(R.id.v_health_report_month)
    View mVHealthReportMonth;
    @Bind(R.id.rlay_health_report_month)
    RelativeLayout mRlayHealthReportMonth;
    @Bind(R.id.tv_health_report_day)
    TextView mTvHealthReportDay;
    @Bind(R.id.v_health_report_day)
    View mVHealthReportDay;
    @Bind(R.id.rlay_health_report_day)
    RelativeLayout mRlayHealthReportDay;
    @Bind(R.id.line_chart)
    LineChart mLineChart;
    @Bind(R.id.rclv_health_reason)
    RecyclerView mRclvHealthReason;
    @Bind(R.id.rclv_health_suggest)
    RecyclerView mRclvHealthSuggest;
    @Bind(R.id.tv_tip)
    TextView mTvTip;


    /**
     * Formatter for X-axis labels. It is assigned in initView and read by the axis formatter
     * there, so it is null until the first successful load.
     */
    private DecimalFormat mFormat;


    /**
     * Period code sent with each request: "1", "2" or "3" for the year, month and day tabs. Only
     * checkBt writes it, and it starts at year.
     */
    private String type = "1";

    //数据集合初始化
    private List<String> xValue = new ArrayList<>();
    private List<String> yValue = new ArrayList<>();
    /**
     * Points drawn by the chart. success replaces this list with the reference the presenter
     * passes; the list is not copied.
     */
    private List<Entry> mEntries = new ArrayList<>();
    private HealthReportDetailPresenter mHealthReportDetailPresenter;

    /**
     * A single loading dialog is reused across requests: it is shown before each presenter call
     * and dismissed in success or failed.
     */
    private RequestLoadingDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report_detail);
        ButterKnife.bind(this);
        // Back, year, month and day all share this activity as their listener; onClick tells them
        // apart by identity.
        mIvBack.setOnClickListener(this);
        mRlayHealthReportYear.setOnClickListener(this);
        mRlayHealthReportMonth.setOnClickListener(this);
        mRlayHealthReportDay.setOnClickListener(this);
        mHealthReportDetailPresenter = new HealthReportDetailPresenter(this, this);
        dialog = new RequestLoadingDialog(this, this);

        // initData needs the presenter and dialog created above, because it shows the dialog and
        // sends the first request.
        initData();
    }

    private void initData() {
        // Selecting tab 0 first sets type to "1", so the initial request is for the year period.
        checkBt(0);

        dialog.show();
        mHealthReportDetailPresenter.showHealthReportDetail(mRclvHealthReason, mRclvHealthSuggest, AppConstants.userId_Community(this), getIntent().getStringExtra("field"), type);
    }

    /**
     * 根据选择切换不同tab颜色
     */
    public void checkBt(int i) {

        // All three tabs are first reset to the unselected text colour and underline so that only
        // one stays highlighted. For example, checkBt(1) greys year and day, turns the month label
        // black, colours its underline and sets type to "2". Any index other than 0, 1 or 2 leaves
        // all tabs grey and type unchanged.
        mTvHealthReportYear.setTextColor((getResources().getColor(R.color.title_3)));
        mTvHealthReportMonth.setTextColor((getResources().getColor(R.color.title_3)));
        mTvHealthReportDay.setTextColor((getResources().getColor(R.color.title_3)));
        mVHealthReportYear.setBackgroundResource(R.color.bg_withe);
        mVHealthReportMonth.setBackgroundResource(R.color.bg_withe);
        mVHealthReportDay.setBackgroundResource(R.color.bg_withe);

        if (i == 0) {
            mTvHealthReportYear.setTextColor(getResources().getColor(R.color.black));
            mVHealthReportYear.setBackgroundResource(R.color.app_color);
            type = "1";
        } else if (i == 1) {
            mTvHealthReportMonth.setTextColor(getResources().getColor(R.color.black));
            mVHealthReportMonth.setBackgroundResource(R.color.app_color);
            type = "2";
        } else if (i == 2) {
            mTvHealthReportDay.setTextColor(getResources().getColor(R.color.black));
            mVHealthReportDay.setBackgroundResource(R.color.app_color);
            type = "3";
        }

    }


    /**
     * Configures the chart and loads mEntries into it. The first call, with no data set yet,
     * builds a styled LineDataSet; later calls swap the values of data set 0 and notify the chart,
     * keeping the earlier styling. Axis, interaction and legend settings are then reapplied on
     * each call.
     */
    private void initView() {

        //图表描述
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(20);
        mLineChart.setDescription(description);

        // The chart draws this text in place of the line when it has no data.
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(Color.BLUE);
        //不显示网格背景
        mLineChart.setDrawGridBackground(false);
        //去掉围绕图表的线
        mLineChart.setDrawBorders(false);

        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();

        //设置数据
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) (mLineChart.getData().getDataSetByIndex(0))).setValues(mEntries);
            // The data and then the chart must be notified so the new values are recalculated
            // before drawing.
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // The label is empty; the legend's text and form are sized to zero at the end of this
            // method.
            LineDataSet lineDataSet = new LineDataSet(mEntries, "");
            //折线的颜色
            lineDataSet.setColor(getResources().getColor(R.color.app_color));
            lineDataSet.setCircleColor(getResources().getColor(R.color.app_color));
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.enableDashedHighlightLine(10f, 10f, 0f);
            lineDataSet.setHighlightLineWidth(2f);
            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setHighLightColor(Color.RED);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels print the raw float, so 72.5f appears as "72.5" and 70f as
                    // "70.0".
                    return "" + value;
                }
            });

            // Drawable fills are used only from API 18 upward; older platforms fall back to a
            // solid colour.
            if (Utils.getSDKInt() >= 18) {
                //SDK_INT标识设置图表填充后的颜色
                lineDataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.ic_launcher));
            } else {
                lineDataSet.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
            iLineDataSets.add(lineDataSet);
            // The chart holds a single data set, so getDataSetByIndex(0) above finds this one on
            // later calls.
            LineData lineData = new LineData(iLineDataSets);
            mLineChart.setData(lineData);
            mLineChart.invalidate();
        }


        //X轴属性设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        //显示X轴线
        xAxis.setDrawAxisLine(true);
        //不绘制竖向网格线
        xAxis.setDrawGridLines(false);
        // 去除X轴线
        xAxis.setDrawAxisLine(false);
        //显示刻度
        xAxis.setDrawLabels(true);
        //设置数据在下方显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //网格虚线的设置
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Keeps the first and last X labels inside the chart's edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setLabelRotationAngle(10f);

         /*
         * 格式化坐标数据
         */
        mFormat = new DecimalFormat("##");
        // Labels have no fraction digits: 2.0 shows as "2" and 2.6 is rounded to "3".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value);
            }
        });


        //Y轴属性设置
        YAxis axisRight = mLineChart.getAxisRight();
        // Only the left Y axis is drawn.
        axisRight.setEnabled(false);

        YAxis axisLeft = mLineChart.getAxisLeft();

        // The left axis line is transparent, which leaves its dashed grid lines and labels as the
        // visible scale.
        axisLeft.setAxisLineColor(Color.TRANSPARENT);

        // 不绘制0刻度线
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawZeroLine(false);

        //折线交互属性设置
        //图表点击事件
        mLineChart.setTouchEnabled(false);
        //设置上下，左右拖拽
        mLineChart.setDragEnabled(false);
        //缩放
        mLineChart.setScaleEnabled(false);
        //拉伸
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        //是否能同时在两个不同的方向上缩放，在false上当this.mScaleXEnabled=false或this.mScaleYEnabled=false时，在这种情况下，它是自动启用的（禁用）。
        mLineChart.setPinchZoom(false);
        //缩放
        mLineChart.setDoubleTapToZoomEnabled(false);
        //当在折线图上拖动时，与该图的数据点最近的点会出现高亮显示。如果该图的手势无法完成高亮，就会使用这种方法。
        mLineChart.setHighlightPerDragEnabled(false);
        //手指拖完线离开屏幕后，图表会自行滚动一段距离。为了达到这种效果，必须将 enable 设置为 true。
        mLineChart.setDragDecelerationEnabled(false);
        mLineChart.setDragDecelerationFrictionCoef(0.99f);
        // Zero text and form sizes keep the legend from showing anything legible.
        Legend legend = mLineChart.getLegend();
        //图表之内最右侧
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        legend.setTextSize(0f);
        //加号变成圆圈
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(0f);
        legend.setWordWrapEnabled(true); //允许换行
        legend.setFormLineWidth(0f);
    }

    @Override
    public void onClick(View v) {
        // Each tab row first updates the highlight and type through checkBt, then shows the dialog
        // and repeats the request with the new period. The back image simply closes the screen.
        if (v == mIvBack) {
            finish();
        } else if (v == mRlayHealthReportYear) {
            checkBt(0);
            dialog.show();
            mHealthReportDetailPresenter.showHealthReportDetail(mRclvHealthReason, mRclvHealthSuggest, AppConstants.userId_Community(this), getIntent().getStringExtra("field"), type);
        } else if (v == mRlayHealthReportMonth) {
            checkBt(1);
            dialog.show();
            mHealthReportDetailPresenter.showHealthReportDetail(mRclvHealthReason, mRclvHealthSuggest, AppConstants.userId_Community(this), getIntent().getStringExtra("field"), type);

        } else if (v == mRlayHealthReportDay) {
            checkBt(2);
            dialog.show();
            mHealthReportDetailPresenter.showHealthReportDetail(mRclvHealthReason, mRclvHealthSuggest, AppConstants.userId_Community(this), getIntent().getStringExtra("field"), type);

        }
    }


    /**
     * Receives the loaded series, stores them and rebuilds the chart through initView, which reads
     * only mEntries.
     */
    @Override
    public void success(List<String> xValue, List<String> yValue, List<Entry> mEntries) {
        dialog.dismiss();
        this.xValue = xValue;
        this.yValue = yValue;
        this.mEntries = mEntries;
        initView();
    }

    /**
     * Dismisses the loading dialog and shows the message as a toast; the chart keeps whatever it
     * showed before.
     */
    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    /**
     * Sets the tip text; unlike success and failed, it leaves the loading dialog as it is.
     */
    @Override
    public void showSymptom(String suggest) {
        mTvTip.setText(suggest);
    }

    private MyMarkerView myv;


}
