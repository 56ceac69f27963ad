/*
 * Pager page that draws a two-bar chart from two count arguments. Its static showBars is also used
 * by Vp2Fragment: it turns two numeric strings into bar entries at x 0 and 1, puts them in one
 * data set, and labels the x-axis with the given names.
 */
package com.belvovio.propro.propro.w_home_page.vp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvovio.propro.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 旧版首页viewpager：工单数量（参数未处理、已处理的工单数）
 */
public class Vp3Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp_bar, container, false);
        showBars((BarChart) view.findViewById(R.id.bc_chart), "工单数量", new String[]{"未处理", "已处理"},
                getArguments().getString("noHandleOrderCount"), getArguments().getString("alreadyHandleOrderCount"));
        return view;
    }

    /**
     * 两根柱子的柱状图
     */
    static void showBars(BarChart chart, String label, String[] names, String first, String second) {
        List<BarEntry> entries = new ArrayList<>();
        // The x positions 0 and 1 also index into names, so for first "12" and second "30" the
        // bars have heights 12.0 and 30.0 and carry the labels names[0] and names[1].
        entries.add(new BarEntry(0, Float.parseFloat(first)));
        entries.add(new BarEntry(1, Float.parseFloat(second)));
        List<IBarDataSet> sets = new ArrayList<>();
        // One data set holds both bars, and label becomes its legend text.
        sets.add(new BarDataSet(entries, label));
        // IndexAxisValueFormatter shows, for each x value, the name at that index.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(Arrays.asList(names)));
        chart.setData(new BarData(sets));
    }
}
