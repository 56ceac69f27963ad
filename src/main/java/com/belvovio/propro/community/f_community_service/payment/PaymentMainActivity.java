/*
 * Runs the payment main screen: the user's name, photo and house text, a row for each fee type,
 * and a yearly line chart of water, electricity and gas charges. onCreate binds the views, sends
 * every clickable view to the single onClick, creates the presenter and calls initData. initData
 * fills the date-based texts and asks the presenter for details using the community token. The
 * presenter answers through success, failed or failureToken. success stores the house id and area
 * that onClick later forwards to the detail, statement and record screens, then builds the chart
 * entries and draws them through LineChart.
 */
package com.belvovio.propro.community.f_community_service.payment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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
import com.belvovio.propro.community.f_community_service.payment.pay.PayDetailActivity;
import com.belvovio.propro.community.f_community_service.payment.paymentRecords.PaymentRecordsActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.MPChartcustom.MyMarkerView;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 缴费主界面
 */

public class PaymentMainActivity extends BaseActivity implements View.OnClickListener, PaymentMainView {

    /**
     * The companion ViewBinder fills each field during ButterKnife.bind in onCreate; each is null
     * before that.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.lc_chart)
    LineChart mLcChart;
    @Bind(R.id.tv_pay_record)
    TextView mTvPayRecord;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_house)
    TextView mTvHouse;
    @Bind(R.id.tv_house_info)
    TextView mTvHouseInfo;
    @Bind(R.id.tv_notice)
    TextView mTvNotice;
    @Bind(R.id.tv_line_chart_title)
    TextView mTvLineChartTitle;
    @Bind(R.id.llay_fee_house)
    LinearLayout mLlayFeeHouse;
    @Bind(R.id.llay_fee_property)
    LinearLayout mLlayFeeProperty;
    @Bind(R.id.llay_fee_car)
    LinearLayout mLlayFeeCar;
    @Bind(R.id.llay_fee_water)
    LinearLayout mLlayFeeWater;
    @Bind(R.id.llay_fee_electric)
    LinearLayout mLlayFeeElectric;
    @Bind(R.id.llay_fee_gas)
    LinearLayout mLlayFeeGas;

    private PaymentMainPresenter mPaymentMainPresenter;
    /**
     * Stays empty until success supplies the house id. onClick treats the empty string as "no bill
     * found" for the notice, while the other targets forward it unchanged.
     */
    private String mId = "";
    /**
     * Building area from the last successful response, 0 until then; it is passed as a double
     * extra on every PayDetailActivity launch.
     */
    private double area = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_main);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvNotice.setOnClickListener(this);
        mTvPayRecord.setOnClickListener(this);
        mLlayFeeHouse.setOnClickListener(this);
        mLlayFeeProperty.setOnClickListener(this);
        mLlayFeeCar.setOnClickListener(this);
        mLlayFeeWater.setOnClickListener(this);
        mLlayFeeElectric.setOnClickListener(this);
        mLlayFeeGas.setOnClickListener(this);
        // The presenter is created after binding, and initData must run after it because initData
        // calls showDetail on this presenter.
        mPaymentMainPresenter = new PaymentMainPresenter(this, this);
        initData();
    }

    private void initData() {
        // Treats getMonth as 1-based and names the previous month, stepping back a year in
        // January: in month 1 of year Y the text names month 12 of Y-1, and in month 5 it names
        // month 4 of Y.
        if (TimeNowUtil.getMonth() == 1) {
            mTvNotice.setText("您的" + (TimeNowUtil.getYear() - 1) + "年12月账单已生成，点击查看");
        } else {
            mTvNotice.setText("您的" + TimeNowUtil.getYear() + "年" + (TimeNowUtil.getMonth() - 1) + "月账单已生成，点击查看");
        }
        mTvLineChartTitle.setText(TimeNowUtil.getYear() + "年水电气费用统计表");
        // Starts the asynchronous request; until the presenter calls back, the screen shows only
        // these date texts.
        mPaymentMainPresenter.showDetail(AppConstants.userToken_Community(this));
    }

    /**
     * 曲线
     * @param entryWater 水费数据
     * @param entryElectricity 电费数据
     * @param entryGas 燃气费数据
     */
    private void LineChart(ArrayList<Entry> entryWater,ArrayList<Entry> entryElectricity
            ,ArrayList<Entry> entryGas) {

        // Index 0 holds the label for x value 1, matching the x values 1 to 12 that success
        // assigns; the axis formatter below subtracts one to index into this array.
        final String[] months = new String[]{
                "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"
        };

        Description description=new Description();
        description.setEnabled(false);
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(20f);
        mLcChart.setDescription(description);//设置图表描述，该描述会出现在右下角。
        mLcChart.setNoDataText("没有数据");//设置如果没有数据时显示的内容
        mLcChart.setNoDataTextColor(Color.BLUE);//设置“没有数据”文字内容的颜色。
        mLcChart.setDrawGridBackground(false);//设置为true，在折线图后面会绘制网格背景。
        mLcChart.setDrawBorders(false);//设置为true,是否绘制图表的周边边框，默认为false

        LineDataSet setWater, setElectricity, setGas;

        // When the chart already holds data, the three existing sets are reused by position. This
        // relies on the order water, electricity, gas in which they are first added below. Only
        // their values are replaced, and both the data and the chart are told to recompute.
        if (mLcChart.getData() != null &&
                mLcChart.getData().getDataSetCount() > 0) {
            setWater = (LineDataSet) mLcChart.getData().getDataSetByIndex(0);
            setWater.setValues(entryWater);

            setElectricity = (LineDataSet) mLcChart.getData().getDataSetByIndex(1);
            setElectricity.setValues(entryElectricity);

            setGas = (LineDataSet) mLcChart.getData().getDataSetByIndex(2);
            setGas.setValues(entryGas);

            mLcChart.getData().notifyDataChanged();
            mLcChart.notifyDataSetChanged();
        } else {
            // First call: each series gets its own color and legend label, and only the water
            // series gets a custom value formatter and fill setting.
            setWater = new LineDataSet(entryWater, "水费");
            //设置曲线颜色
            setWater.setColor(Color.BLUE);
            //设置曲线顶点颜色
            setWater.setCircleColor(Color.BLUE);
            //设置曲线宽度
            setWater.setLineWidth(1f);
            //设置顶点大小
            setWater.setCircleRadius(1.5f);
            //设置节点数据字体大小
            setWater.setValueTextSize(10f);
            // Shows point labels as whole numbers with grouping, so 1234.6 becomes 1,235; the
            // other two series keep the chart's default formatting.
            final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
            setWater.setValueFormatter(new IValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return mFormat.format(value);
                }
            });
            // The fill drawable is set only on API 18 and above; older versions get a plain black
            // fill color instead.
            if (Utils.getSDKInt() >= 18) {//设置背景图
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.logo);
                setWater.setFillDrawable(drawable);
            } else {
                setWater.setFillColor(Color.BLACK);
            }

            setElectricity = new LineDataSet(entryElectricity, "电费");
            setElectricity.setColor(Color.GREEN);
            //设置曲线顶点颜色
            setElectricity.setCircleColor(Color.GREEN);
            //设置曲线宽度
            setElectricity.setLineWidth(1f);
            //设置顶点大小
            setElectricity.setCircleRadius(1.5f);
            setElectricity.setValueTextSize(10f);

            setGas = new LineDataSet(entryGas, "燃气费");
            setGas.setColor(Color.RED);
            setGas.setCircleColor(Color.RED);
            setGas.setLineWidth(1f);
            setGas.setCircleRadius(1.5f);
            setGas.setValueTextSize(10f);

            // This add order fixes the index each series has in the reuse branch above on later
            // calls.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setWater);
            dataSets.add(setElectricity);
            dataSets.add(setGas);
            LineData data = new LineData(dataSets);

            mLcChart.setData(data);
            mLcChart.invalidate();
        }

        XAxis xAxis = mLcChart.getXAxis();//x轴的标示
        xAxis.setEnabled(true);//设置轴是否可用
        xAxis.setDrawAxisLine(true);//设置是否绘制X轴线
        xAxis.setDrawGridLines(false);//设置x轴上每个点对应的线
        xAxis.setDrawLabels(true);//绘制标签  指x轴上的对应数值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        //设置竖线大小，下面长短线的比例；
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setLabelRotationAngle(10);//设置x轴标签的旋转角度
        // With 12 points and forcing off, the chart may show fewer labels than months.
        xAxis.setLabelCount(11, false);//设置x轴标签的数量，第二个参数为true时强制该数量，可能会不等分
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.e("sssss1", (value) + "    " + months.length);
                Log.e("sssss2", "" + value % months.length);
                // Maps x value v to months[v - 1], so value 1 gives 1月 and value 12 gives 12月.
                return months[(int) value - 1];
            }
        });

        YAxis right = mLcChart.getAxisRight();
//设置图表右边的y轴禁用
        right.setEnabled(false);
        YAxis leftAxis = mLcChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);  //是否显示y轴值为0的那条线
        // The y range is fixed at 0 to 3000 whatever the data holds, so the scale is the same for
        // every response.
        leftAxis.setAxisMinimum(0f);    //y轴的最小值
        leftAxis.setAxisMaximum(3000f);     //y轴最大值
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Appends the yuan sign to the raw float, so 1500 shows as 1500.0元.
                return value + "元";
            }
        });


        mLcChart.setTouchEnabled(true);// 设置可触摸手势
        //是否可以拖动
        mLcChart.setDragEnabled(false);
        //是否可以缩放
        mLcChart.setScaleEnabled(false);
        //x轴也可以缩放了
        mLcChart .setScaleXEnabled(false);
        //y轴也可以缩放了
        mLcChart.setScaleYEnabled(false);
        //两个手指缩放时，true则x,y轴一起缩放，false则x,y轴单独缩放。
        mLcChart.setPinchZoom(false);
        mLcChart.setDoubleTapToZoomEnabled(false);//双击后是否可缩放
        //拖动时是否高亮显示
        mLcChart .setHighlightPerDragEnabled(false);
        //是否弹性拖拽滚动
        mLcChart .setDragDecelerationEnabled(false);
        //设置弹性滚动摩擦力，0-1
        mLcChart.setDragDecelerationFrictionCoef(0.99f);


        //markerview 是设置点击某一点后 出来一个框 来代替点上边的数值
        //同时还可以对这个框进一步的处理
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Set the marker to the chart
        mv.setChartView(mLcChart);
        // The marker is built from custom_marker_view and tied to this chart. Touch stays on for
        // it while drag and zoom are off.
        mLcChart.setMarker(mv);

        //设置X、Y轴动画
        mLcChart.animateXY(1000,1000);
        // Both the reuse branch and the creation branch reach here, so these modes apply to the
        // set objects the chart now holds.
        setWater.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setElectricity.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setGas.setMode(LineDataSet.Mode.CUBIC_BEZIER);
    }

    /**
     * Picks the action by comparing the clicked view against the bound fields. Every fee row
     * except parking opens PayDetailActivity with the same house id and area plus a type code.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvNotice) {
            // mId stays empty until success, so tapping the notice before data arrives, or after a
            // failed load, shows a toast instead of opening the statement.
            if (mId.equals("")) {
                ToastUtil.showToast(PaymentMainActivity.this, "未查询到账单信息");
            } else {
                String year;
                String month;
                // Repeats initData's previous-month rule so the statement opened is the month the
                // notice names; year and month are sent as strings.
                if (TimeNowUtil.getMonth() == 1) {
                    year = (TimeNowUtil.getYear() - 1) + "";
                    month = "12";
                } else {
                    year = TimeNowUtil.getYear() + "";
                    month = (TimeNowUtil.getMonth() - 1) + "";
                }
                Intent intent = new Intent(PaymentMainActivity.this, MonthlyStatementActivity.class);
                intent.putExtra("houseId", mId);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                startActivity(intent);
            }
        } else if (v == mTvPayRecord) {
            Intent intent = new Intent(PaymentMainActivity.this, PaymentRecordsActivity.class);
            intent.putExtra("houseId", mId);
            startActivity(intent);
        } else if (v == mLlayFeeHouse) {
            // Type codes by row: house 1, property 2, water 3, electricity 4, gas 5.
            Intent intent = new Intent(PaymentMainActivity.this, PayDetailActivity.class);
            intent.putExtra("houseId", mId);
            intent.putExtra("type", "1");
            intent.putExtra("area", area);
            startActivity(intent);
        } else if (v == mLlayFeeProperty) {
            Intent intent = new Intent(PaymentMainActivity.this, PayDetailActivity.class);
            intent.putExtra("houseId", mId);
            intent.putExtra("type", "2");
            intent.putExtra("area", area);
            startActivity(intent);
        } else if (v == mLlayFeeCar) {
            // The parking row opens nothing and only shows a toast.
            ToastUtil.showToast(PaymentMainActivity.this, "暂未开放");
        } else if (v == mLlayFeeWater) {
            Intent intent = new Intent(PaymentMainActivity.this, PayDetailActivity.class);
            intent.putExtra("houseId", mId);
            intent.putExtra("type", "3");
            intent.putExtra("area", area);
            startActivity(intent);
        } else if (v == mLlayFeeElectric) {
            Intent intent = new Intent(PaymentMainActivity.this, PayDetailActivity.class);
            intent.putExtra("houseId", mId);
            intent.putExtra("type", "4");
            intent.putExtra("area", area);
            startActivity(intent);
        } else if (v == mLlayFeeGas) {
            Intent intent = new Intent(PaymentMainActivity.this, PayDetailActivity.class);
            intent.putExtra("houseId", mId);
            intent.putExtra("type", "5");
            intent.putExtra("area", area);
            startActivity(intent);
        }
    }

    /**
     * The presenter calls this on a code 200 response. It stores id and area for later clicks,
     * loads the logo as a circular image, fills the name, house and area/parking texts, then turns
     * the three lists into chart entries.
     */
    @Override
    public void success(String id, String logo, String name, String houseInfo, double area, String count,List<Integer> list,
                        List<Integer> list2,List<Integer> list3) {
        mId = id;
        this.area = area;
        Glide.with(this).load(logo).transform(new GlideCircleTransform(this)).into(mIvFace);
        mTvName.setText(name);
        mTvHouse.setText(houseInfo);
        mTvHouseInfo.setText("建筑面积:" + area + "㎡" + "   " + "车位数:" +count + "个");
        //曲线图
        ArrayList<Entry> entryWater = new ArrayList<>();
        ArrayList<Entry> entryElectricity = new ArrayList<>();
        ArrayList<Entry> entryGas = new ArrayList<>();
        // Reads exactly 12 values per list, so each list needs at least 12 elements or get throws.
        // The x value is the month number 1 to 12 and the y value is the amount, so list.get(0) =
        // 80 becomes point (1, 80) on the water curve.
        int i=0;
        while (i<12){
            entryWater.add(new Entry(i+1,list.get(i)));
            entryGas.add(new Entry(i+1,list3.get(i)));
            entryElectricity.add(new Entry(i+1,list2.get(i)));
            i++;
        }
        // The second argument comes from list2 and the third from list3, matching the presenter's
        // order of water, electricity, gas.
        LineChart(entryWater,entryElectricity,entryGas);
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        // Runs for a code 403 response; ExitUtil.exit is called before the toast that shows the
        // server's message.
        ExitUtil.exit(this, PaymentMainActivity.this);
        ToastUtil.showToast(this, msg);
    }


}
