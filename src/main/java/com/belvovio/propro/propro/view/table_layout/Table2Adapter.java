/*
 * Adapter for the second table (task statistics); it adds nothing and binds cells exactly as
 * TableAdapter does.
 */
package com.belvovio.propro.propro.view.table_layout;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * 第二张表格（任务统计）的数据，单元格同TableAdapter
 */
public class Table2Adapter extends TableAdapter {

    public Table2Adapter(Context context, Activity activity, List<String> list) {
        super(context, activity, list);
    }
}
