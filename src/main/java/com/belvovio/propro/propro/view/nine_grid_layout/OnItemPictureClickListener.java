package com.belvovio.propro.propro.view.nine_grid_layout;

import android.widget.ImageView;

import java.util.List;

/** A tap on picture imagePosition of the nine-grid in list row itemPosition. */
public interface OnItemPictureClickListener {
    void onItemPictureClick(int itemPosition, int imagePosition, String url, List<String> urlList, ImageView imageView);
}
