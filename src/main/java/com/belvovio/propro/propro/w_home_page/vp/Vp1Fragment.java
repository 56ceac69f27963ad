/*
 * Shows two MPAndroidChart charts for monthly completion data passed in through the fragment
 * arguments. onCreate copies four string lists from the arguments, onCreateView inflates the
 * layout, binds both charts and builds the shared marker, and onActivityCreated configures and
 * fills the charts once the views exist. The bar chart groups a completed bar and a not-completed
 * bar per month, and the line chart plots each month's completion percentage scaled to 0..1. All
 * four lists are read by the same month index, so they must line up element for element.
 */
package com.belvovio.propro.propro.w_home_page.vp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.belvovio.propro.R;
import com.belvovio.propro.util.LogUtils;
import com.belvovio.propro.util.MPChartcustom.MyMarkerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 首页viewpager第1个fragment
 */
public class Vp1Fragment extends Fragment {

    @Bind(R.id.bc_chart)
    BarChart mBcChart;
    @Bind(R.id.lc_chart)
    LineChart mLcChart;


    /**
     * Palette for the bar data sets: index 1 colours the completed bars and index 0 the
     * not-completed ones.
     */
    private int[] color = new int[]{
            Color.rgb(164, 228, 251),
            Color.rgb(104, 241, 175),
            Color.rgb(255, 155, 169)
    };


    ArrayList<String> mAlreadyHandleCounts =  new ArrayList<>();  //后台返回 已完成的数量
    ArrayList<String> mNoHandleCounts =    new ArrayList<>();  //后台返回 未完成的数量
    ArrayList<String> mCompletePros = new ArrayList<>();             //后台返回，完成率
    /**
     * Month labels used as x-axis text; its size sets how many bar groups and labels are drawn.
     */
    ArrayList<String> mLast6Months = new ArrayList<>();
    /**
     * Marker shared by both charts, created in onCreateView so it exists before onActivityCreated
     * attaches it.
     */
    private MyMarkerView myv;

    public Vp1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry all four keys; these lists replace the empty field initialisers
        // and hold numeric strings that are parsed later.
        mAlreadyHandleCounts = getArguments().getStringArrayList("mAlreadyHandleCounts");
        mNoHandleCounts = getArguments().getStringArrayList("mNoHandleCounts");
        mCompletePros = getArguments().getStringArrayList("mCompletePros");
        mLast6Months = getArguments().getStringArrayList("mLast6Months");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vp1, container, false);
        // Binding must happen here, because onActivityCreated dereferences both chart fields.
        ButterKnife.bind(this, view);

        //自定义marker
        myv = new MyMarkerView(getContext(),R.layout.custom_marker_view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound charts and the marker are already available.
        initBcView();
        initLcView();
    }

    //柱状图
    private void initBcView() {
        mBcChart.getDescription().setEnabled(false);

        // Touch, drag and zoom are turned off, so the chart stays static apart from its initial
        // animation.
        mBcChart.setTouchEnabled(false);
        mBcChart.setDragEnabled(false);
        mBcChart.setPinchZoom(false);
        mBcChart.setDrawBarShadow(false);
        mBcChart.setDrawGridBackground(false);
        mBcChart.setScaleEnabled(false);
        mBcChart.setHighlightFullBarEnabled(false);
        mBcChart.setDrawValueAboveBar(true);

        //多余坐标
        mBcChart.getAxisRight().setDrawLabels(false);
        mBcChart.getAxisRight().setEnabled(false);
        mBcChart.getAxisRight().setDrawAxisLine(false);
        mBcChart.getAxisLeft().setDrawAxisLine(true);
        mBcChart.setScaleXEnabled(true);
        mBcChart.setBackgroundColor(Color.WHITE);
        mBcChart.animateY(1000);

        //点击柱状图显示数字
        mBcChart.setMarker(myv);

        Legend l = mBcChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        YAxis leftAxis = mBcChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)


        leftAxis.setDrawGridLines(true);

        XAxis xLabels = mBcChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);                        //设置x轴 是不是画格条
        xLabels.setDrawLabels(true);                          //设置x轴上的 lable 是否隐藏
        xLabels.setGranularity(1f);
        // One label per month; with granularity 1 and centred labels, each label sits in the
        // middle of the unit-wide slot that groupBars gives each month.
        xLabels.setLabelCount(mLast6Months.size());
        xLabels.setCenterAxisLabels(true);
        IndexAxisValueFormatter format = new IndexAxisValueFormatter(mLast6Months);
        xLabels.setValueFormatter(format);



        // Fills and groups the bars once the axes are configured.
        initData();

    }

    /**
     * Builds one entry per month for both series from the string counts; Float.parseFloat throws
     * on a non-numeric value, and both count lists must be at least as long as mLast6Months.
     */
    private void initData() {

        ArrayList<BarEntry> dataSet1 = new ArrayList<>();
        ArrayList<BarEntry> dataSet2 = new ArrayList<>();

        for (int i = 0; i < mLast6Months.size(); i++) {
            float i2 = i;
            dataSet1.add(new BarEntry(i2, Float.parseFloat(mAlreadyHandleCounts.get(i))));
            dataSet2.add(new BarEntry(i2, Float.parseFloat(mNoHandleCounts.get(i))));
        }

        final BarDataSet dataSet1WithColor , dataSet2WithColor ;


        BarData  data;
        //更新数据
        if (mBcChart.getData() != null &&
                mBcChart.getData().getDataSetCount() > 0) {
            // Update path: when the chart already holds data, the existing sets at index 0 and 1
            // are refilled in place instead of building new BarData.
            dataSet1WithColor = (BarDataSet) mBcChart.getData().getDataSetByIndex(0);
            dataSet2WithColor = (BarDataSet) mBcChart.getData().getDataSetByIndex(1);
            dataSet1WithColor.setValues(dataSet1);
            dataSet2WithColor.setValues(dataSet2);
            mBcChart.getData().notifyDataChanged();
            mBcChart.notifyDataSetChanged();

        } else {
            // On the first fill the completed series is added first, so it becomes data set 0.
            dataSet1WithColor = new BarDataSet(dataSet1, "已完成");
            dataSet1WithColor.setColor(color[1]);

            dataSet2WithColor = new BarDataSet(dataSet2, "未完成");
            dataSet2WithColor.setColor(color[0]);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet1WithColor);
            dataSets.add(dataSet2WithColor);

            data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // This width is replaced by barWidth below, before grouping.
            data.setBarWidth(0.9f);
            data.setValueFormatter(new LargeValueFormatter());

            mBcChart.setData(data);

        }

        // Group width is 2 × (0.34 + 0.06) + 0.2 = 1.0 for the two data sets, so each month takes
        // exactly one x unit; with 6 months the x axis spans 0 to 6 and lines up with the
        // granularity-1 labels.
        int groupCount = mLast6Months.size();
        float groupspace = 0.2f;
        float barspace = 0.06f;
        float barWidth = 0.34f;

        // Set before getGroupWidth and groupBars, because both depend on the current bar width.
        mBcChart.getBarData().setBarWidth(barWidth);
        //基准点从0 开始
        mBcChart.getXAxis().setAxisMinimum(0f);
        //设置x轴的最大值
        mBcChart.getXAxis().setAxisMaximum(0f + mBcChart.getBarData().getGroupWidth(groupspace, barspace) * groupCount);
        //最后开始分组
        mBcChart.groupBars(0f, groupspace, barspace);
        // 刷新
        mBcChart.invalidate();
    }

    //折线图
    private void initLcView() {
        //基本设置
        mLcChart.getDescription().setEnabled(false);

        mLcChart.setTouchEnabled(false);
        mLcChart.setDragEnabled(false);
        mLcChart.setPinchZoom(false);
        mLcChart.setDrawGridBackground(false);

        //隐藏右坐标轴相关设置
        mLcChart.getAxisRight().setDrawLabels(false);
        mLcChart.getAxisRight().setEnabled(false);
        mLcChart.getAxisRight().setDrawAxisLine(false);
        mLcChart.getAxisLeft().setDrawAxisLine(true);
        mLcChart.setScaleEnabled(false);
        mLcChart.setScaleXEnabled(true);
        mLcChart.setBackgroundColor(Color.WHITE);
        mLcChart.animateY(1000);

        //点击折线图显示数字
        mLcChart.setMarker(myv);

        Legend l = mLcChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        YAxis leftAxis = mLcChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMaximum(1f);//把最大值放到1  方便计算百分比

        leftAxis.setDrawGridLines(true);

        XAxis xLabels = mLcChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);                        //设置x轴 是不是画格条
        xLabels.setDrawLabels(true);                          //设置x轴上的 lable 是否隐藏
        xLabels.setGranularity(1f);

        //设置月份
        xLabels.setLabelCount(mLast6Months.size());
        xLabels.setCenterAxisLabels(true);
        IndexAxisValueFormatter format = new IndexAxisValueFormatter(mLast6Months);
        xLabels.setValueFormatter(format);
        xLabels.setAxisMinimum(0f); //基准点从0 开始

        //添加右移距离位
        mLcChart.setExtraRightOffset(25f);
        mLcChart.setExtraLeftOffset(10f);

        // Plots six points, so mCompletePros and mLast6Months each need at least six entries.
        initLcData(6,100);


    }

    /**
     * Turns each percentage string into a value from 0 to 1 to match the left axis maximum of 1;
     * for example, "75" becomes 0.75.
     */
    private void initLcData(int count, float range) {

        ArrayList<Entry> dataSet1 = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = Float.valueOf(mCompletePros.get(i)) /100 ;

            dataSet1.add(new Entry(i, val));
            LogUtils.e("mouth","" + mLast6Months.get(i));
        }


        // LineDataSet expects its entries in ascending x order, and the sort enforces that order.
        Collections.sort(dataSet1,new EntryXComparator());//排序   保证x值是从小到大的


        LineDataSet set1 = new LineDataSet(dataSet1, "完成率");

        set1.setLineWidth(1.5f);
        set1.setCircleRadius(4f);



        LineData data = new LineData(set1);
        mLcChart.setData(data);
        mLcChart.invalidate();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears both chart fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }



}
