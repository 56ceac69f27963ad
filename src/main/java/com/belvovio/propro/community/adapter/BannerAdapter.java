/*
 * Backs a looping ViewPager banner: getCount reports Integer.MAX_VALUE and each page index is
 * wrapped with modulo onto adList, so the banners repeat endlessly in either direction. Each page
 * is a full-size ImageView filled through Universal Image Loader, and a tap routes by the banner's
 * link type to an in-app screen or to a web view.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvovio.propro.community.x5.WebActivity;
import com.belvovio.propro.propro.bean.BannerList;
import com.belvovio.propro.propro.w_home_page.more.health_punch.HealthPunchActivity;
import com.belvovio.propro.util.ImgUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private List<BannerList> adList;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    private Context context;

    public BannerAdapter(Context context, List<BannerList> adList) {
        this.adList = adList;
        this.context = context;
        options = ImgUtils.mImageOptions();
        // The ImageLoader singleton is initialized with the default configuration here, before
        // instantiateItem calls displayImage.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Maps the huge virtual index onto a real banner; with 3 banners, position 7 gives pos 1.
        // adList must not be empty, or the modulo by zero throws ArithmeticException.
        final int pos = position % adList.size();
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLoader.displayImage(adList.get(pos).getImg(), imageView,options);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link type "0" does nothing; "1" opens HealthPunchActivity only when link_object
                // equals that exact text; "2" passes link_object to WebActivity as its "url"
                // extra. Any other type does nothing, and a null link_type throws
                // NullPointerException.
                if (!adList.get(pos).getLink_type().equals("0")) {
                    //首页内部连接
                    if (adList.get(pos).getLink_type().equals("1")) {
                        if (adList.get(pos).getLink_object().equals("健康打卡")) {
                            Intent intent = new Intent(context, HealthPunchActivity.class);
                            context.startActivity(intent);
                        }
                    } else if (adList.get(pos).getLink_type().equals("2")) {//网页
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", adList.get(pos).getLink_object());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view returned by instantiateItem, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
