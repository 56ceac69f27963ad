/*
 * Sets a ListView's height to its measured rows plus dividers, so it can be shown in full inside a
 * scrolling parent.
 */
package com.belvovio.propro.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Gives a ListView (inside a ScrollView) the height of all its rows. */
public class SetListViewUtil {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Zero specs mean unspecified, so each row reports its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For 3 rows of 50 px and 2 px dividers the height is 150 + 2 × 2 = 154 px; the list must
        // already have layout params.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
