/*
 * Pager page that fills the shared bar layout with a two-bar chart, passing its arguments "_1" and
 * "_2" to Vp3Fragment.showBars as the bar heights.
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

/**
 * 旧版首页viewpager：工单来源（参数"_1"公区报修、"_2"户内报修）
 */
public class Vp2Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp_bar, container, false);
        // Both arguments must be numeric strings because showBars parses them with
        // Float.parseFloat, so a missing or non-numeric value throws while the view is being
        // created.
        Vp3Fragment.showBars((BarChart) view.findViewById(R.id.bc_chart), "工单来源",
                new String[]{"公区报修", "户内报修"}, getArguments().getString("_1"), getArguments().getString("_2"));
        return view;
    }
}
