/*
 * Adjusts a BottomNavigationView: one method resizes each item's icon, and the other keeps labels
 * shown and turns off the shifting animation.
 */
package com.belvovio.propro.propro.view;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部导航栏：图标大小、去除切换动画
 */
public class BottomNavigationViewHelper {

    /** width and height in dp */
    public static void setImageSize(BottomNavigationView view, int width, int height) {
        float density = view.getResources().getDisplayMetrics().density;
        // Relies on the menu view being the navigation view's first child; the cast fails
        // otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View icon = menuView.getChildAt(i).findViewById(android.support.design.R.id.icon);
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            // dp become pixels by multiplying by the display density, e.g. 24 dp at density 3.0
            // gives 72 px; the cast drops any fraction.
            params.width = (int) (width * density);
            params.height = (int) (height * density);
            icon.setLayoutParams(params);
        }
    }

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
