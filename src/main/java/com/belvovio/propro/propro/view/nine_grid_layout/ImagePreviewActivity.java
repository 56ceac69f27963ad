/*
 * Full-screen pager over a list of picture addresses passed in intent extras, opened from a grid
 * picture with a shared-element transition. onCreate reads the list and the two start positions,
 * then installs an adapter that builds one fitted ImageView per page and loads it with Glide. It
 * then jumps to the start page, and a page listener keeps the indicator text in step. The row
 * position from the extras is used only to rebuild the same transition names the grid gave its
 * pictures.
 */
package com.belvovio.propro.propro.view.nine_grid_layout;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures of a nine-grid, paged, starting at "start_item_image_position" of the
 * "imageList" extra, with an "n/total" indicator. A tap on a picture closes the screen.
 */
public class ImagePreviewActivity extends BaseActivity {

    private TextView mTvIndicator;
    private List<String> mImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        mTvIndicator = (TextView) findViewById(R.id.tv_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_image_preview);
        // A missing list becomes empty, so the pager has no pages and the indicator stays blank.
        mImageList = getIntent().getStringArrayListExtra("imageList");
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }
        // The row of the tapped grid; it is final because the adapter reads it later, when it
        // builds each page.
        final int itemPosition = getIntent().getIntExtra("start_item_position", 0);
        int start = getIntent().getIntExtra("start_item_image_position", 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // the same name NineGridTestLayout gives the tapped picture, for the shared-element transition
                imageView.setTransitionName(Utils.getNameByPosition(itemPosition, position));
                Glide.with(ImagePreviewActivity.this).load(mImageList.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishing after the transition lets the shared element animate back into
                        // its grid cell.
                        finishAfterTransition();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Jumps without smooth scrolling; ViewPager clamps an out-of-range start to the last page.
        viewPager.setCurrentItem(start, false);
        // Set directly because no page change is reported when the start page is already 0; for
        // example, start 2 with 5 pictures shows "3/5".
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        mTvIndicator.setText(mImageList.isEmpty() ? "" : (position + 1) + "/" + mImageList.size());
    }
}
