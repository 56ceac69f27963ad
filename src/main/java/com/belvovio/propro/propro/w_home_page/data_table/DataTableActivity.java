/*
 * Shows two fixed-header grid tables of string cells on one screen, with a back icon that closes
 * the activity. onCreate binds the views. For each table it then installs a TableLayoutManager and
 * an item decoration on the RecyclerView before attaching an adapter built from a flat, row-major
 * list of cell texts. Both tables are filled from constant values built in code, and item clicks
 * are only logged.
 */
package com.belvovio.propro.propro.w_home_page.data_table;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.table_layout.Table2Adapter;
import com.belvovio.propro.propro.view.table_layout.TableAdapter;
import com.belvovio.propro.propro.view.table_layout.TableItemDecoration;
import com.belvovio.propro.propro.view.table_layout.TableLayoutManager;
import com.belvovio.propro.util.DensityUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 数据表格
 */

public class DataTableActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.recycler_table1)
    RecyclerView mRecyclerView;
    @Bind(R.id.recycler_table2)
    RecyclerView mRecyclerView2;
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    private Context mContext;

    /**
     * Cells per row in the first table. obtainDataList adds exactly this many strings for each
     * data row, and the eight header strings must match it, or every later cell lands in the wrong
     * column.
     */
    public static final int COLUMN_COUNT = 8;
    /**
     * Same role for the second table, matching the six header strings in obtainDataList2.
     */
    public static final int COLUMN_COUNT2 = 6;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_data);
        // Must run before mIvBack is used on the next lines, since the fields are null until
        // bound.
        ButterKnife.bind(this);
        //沉浸式状态栏
        Eyes.translucentStatusBar(this, false);
        mIvBack.setOnClickListener(this);
        // mContext has to be set before initView, which passes it to the layout manager builder,
        // the item decoration and dp2px.
        mContext = this;
        initView();
        initData();
        initView2();
        initData2();
    }

    /**
     * Configures the first table's layout. It passes eight as both the column count and the fixed
     * column count, fixes the header, sets 32 dp header and row heights converted to pixels by
     * DensityUtil, and sets a widget count of three.
     */
    private void initView() {
        TableLayoutManager mTableLayout = new TableLayoutManager.Build(mContext)
                .setColumnCount(COLUMN_COUNT)                              //设置列
                .setFixColumnCount(COLUMN_COUNT)                           //设置固定列  这里要注意。。。
                .setFixHeader(true)                                        //设置固定 Header
                .setHeadHeight(DensityUtil.dp2px(mContext, 32))            //设置Header 高度
                .setRowHeight(DensityUtil.dp2px(mContext, 32))             //设置 Row 高度
                .setWidgetCount(3)                                         //每行控件数
                .build();

        mRecyclerView.setLayoutManager(mTableLayout);
        mRecyclerView.addItemDecoration(new TableItemDecoration(mContext));
        // Enabled after the manager is attached, so the RecyclerView's measure pass is handled
        // through this layout manager.
        mTableLayout.setAutoMeasureEnabled(true);

    }

    private void initData() {
        TableAdapter mTableAdapter = new TableAdapter(mContext, this, obtainDataList());
        mRecyclerView.setAdapter(mTableAdapter);
        mTableAdapter.setOnItemClickListener(new TableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks are only written to the debug log; no navigation follows.
                Log.d("tuacy", "position = " + position);
            }
        });
    }

    /**
     * Returns the first table's cells in row-major order. There are eight header texts starting
     * with an empty corner cell, then three rows of eight in which the first cell is a row label
     * and the other seven repeat one number. The total size is 8 + 3 × 8 = 32.
     */
    private List<String> obtainDataList() {
        List<String> mList = new ArrayList<>();
        //设置头数据
        mList.add("");
        mList.add("工单");
        mList.add("巡航");
        mList.add("保养");
        mList.add("维修");
        mList.add("已完成");
        mList.add("未完成");
        mList.add("完成率");

        // With COLUMN_COUNT 8, i == 0 adds the label and i = 1..7 add "25", giving one full row.
        for (int i = 0; i < COLUMN_COUNT; i++) {
            if (i == 0) {
                mList.add("总部");
            } else {
                mList.add(String.valueOf(25));
            }
        }
        for (int i = 0; i < COLUMN_COUNT; i++) {
            if (i == 0) {
                mList.add("家园");
            } else {
                mList.add(String.valueOf(215));
            }
        }
        for (int i = 0; i < COLUMN_COUNT; i++) {
            if (i == 0) {
                mList.add("云起苑");
            } else {
                mList.add(String.valueOf(250));
            }
        }
        return mList;
    }

    /**
     * Mirrors initView for the second RecyclerView, passing six as both the column count and the
     * fixed column count.
     */
    private void initView2() {
        TableLayoutManager mTableLayout2 = new TableLayoutManager.Build(mContext)
                .setColumnCount(COLUMN_COUNT2)                             //设置列
                .setFixColumnCount(COLUMN_COUNT2)                          //设置固定列  这里要注意。。。
                .setFixHeader(true)                                        //设置固定 Header
                .setHeadHeight(DensityUtil.dp2px(mContext, 32))            //设置Header 高度
                .setRowHeight(DensityUtil.dp2px(mContext, 32))             //设置 Row 高度
                .setWidgetCount(3)                                         //每行控件数
                .build();

        mRecyclerView2.setLayoutManager(mTableLayout2);
        mRecyclerView2.addItemDecoration(new TableItemDecoration(mContext));
        mTableLayout2.setAutoMeasureEnabled(true);
    }

    /**
     * Same flow as initData but with Table2Adapter; clicks again only reach the log.
     */
    private void initData2() {
        Table2Adapter mTableAdapter2 = new Table2Adapter(mContext, this, obtainDataList2());
        mRecyclerView2.setAdapter(mTableAdapter2);

        mTableAdapter2.setOnItemClickListener(new Table2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.d("tuacy", "position = " + position);
            }
        });
    }

    /**
     * Builds the second table's cells: six headers plus three rows of six, so 6 + 3 × 6 = 24
     * strings, with each row opening with its label.
     */
    private List<String> obtainDataList2() {
        List<String> mList = new ArrayList<>();
        //设置头数据
        mList.add("");
        mList.add("任务");
        mList.add("巡航");
        mList.add("保养");
        mList.add("已完成");
        mList.add("未完成");

        for (int i = 0; i < COLUMN_COUNT2; i++) {
            if (i == 0) {
                mList.add("总部");
            } else {
                mList.add(String.valueOf(25));
            }
        }
        for (int i = 0; i < COLUMN_COUNT2; i++) {
            if (i == 0) {
                mList.add("家园");
            } else {
                mList.add(String.valueOf(215));
            }
        }
        for (int i = 0; i < COLUMN_COUNT2; i++) {
            if (i == 0) {
                mList.add("云起苑");
            } else {
                mList.add(String.valueOf(250));
            }
        }
        return mList;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and tapping it closes the activity.
        if (v == mIvBack) {
            finish();
        }
    }
}
