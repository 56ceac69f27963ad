/*
 * Reuses the staff-side nine-grid picture layout unchanged for leader screens; both constructors
 * pass straight through to it.
 */
package com.belvovio.propro.leader.view.nine_grid_layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 领导端九宫格图片（与员工端同一控件）
 */
public class NineGridTestLayout extends com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout {

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
