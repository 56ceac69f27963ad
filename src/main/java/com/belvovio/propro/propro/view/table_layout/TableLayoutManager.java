/*
 * Grid layout manager for the tables, built only through its nested Build class. The builder
 * collects the column count, fixed column count, fixed-header flag, head and row heights and a
 * widget count. build passes the context and column count to GridLayoutManager as the span count.
 * The constructor copies the remaining values into fields, and the two heights can be read through
 * getters.
 */
package com.belvovio.propro.propro.view.table_layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 表格布局：每行columnCount个单元格，第一行为表头
 */
public class TableLayoutManager extends GridLayoutManager {

    private int fixColumnCount;
    private boolean fixHeader;
    private int headHeight;
    private int rowHeight;
    private int widgetCount;

    private TableLayoutManager(Build build) {
        super(build.context, build.columnCount);
        this.fixColumnCount = build.fixColumnCount;
        this.fixHeader = build.fixHeader;
        this.headHeight = build.headHeight;
        this.rowHeight = build.rowHeight;
        this.widgetCount = build.widgetCount;
    }

    public int getHeadHeight() {
        return headHeight;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public static class Build {
        private Context context;
        /**
         * Defaults to one column, so a builder without setColumnCount yields a single-column list;
         * the other values default to 0 or false.
         */
        private int columnCount = 1;
        private int fixColumnCount;
        private boolean fixHeader;
        private int headHeight;
        private int rowHeight;
        private int widgetCount;

        public Build(Context context) {
            this.context = context;
        }

        public Build setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Build setFixColumnCount(int fixColumnCount) {
            this.fixColumnCount = fixColumnCount;
            return this;
        }

        public Build setFixHeader(boolean fixHeader) {
            this.fixHeader = fixHeader;
            return this;
        }

        public Build setHeadHeight(int headHeight) {
            this.headHeight = headHeight;
            return this;
        }

        public Build setRowHeight(int rowHeight) {
            this.rowHeight = rowHeight;
            return this;
        }

        public Build setWidgetCount(int widgetCount) {
            this.widgetCount = widgetCount;
            return this;
        }

        public TableLayoutManager build() {
            // Each call makes a new manager from the builder's current values.
            return new TableLayoutManager(this);
        }
    }
}
