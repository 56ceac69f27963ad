/*
 * Runs a banner carousel that can be swiped with no practical end. getCount reports
 * Integer.MAX_VALUE, and instantiateItem maps each page position onto the banner list by modulo.
 * Each page is a new full-size ImageView that Universal Image Loader fills from the banner's image
 * URL. Tapping a page checks the banner's link type: "1" opens the health check-in screen when the
 * link object matches a fixed label, "2" opens a web page with the link object as its "url" extra,
 * and any other value does nothing. The ImageView is itself the page key, and destroyItem removes
 * it from the container.
 */
package com.belvovio.propro.propro.adapter;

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
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * The constructor initialises the shared ImageLoader instance with a default configuration
     * before any page can call displayImage.
     */
    public BannerAdapter(Context context, List<BannerList> adList) {
        this.adList = adList;
        this.context = context;
        options = ImgUtils.mImageOptions();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Wraps the huge pager index onto the list: with 3 banners, position 7 gives 7 % 3 = 1. An
        // empty list makes this modulo throw ArithmeticException, so adList must hold at least one
        // banner.
        final int pos = position % adList.size();
        ImageView image = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLoader.displayImage(adList.get(pos).getImg(), image, options);
        // The -1, -1 arguments are MATCH_PARENT width and height, so the image fills the page.
        container.addView(image, -1, -1);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Link type "0" and any value other than "1" or "2" leave the tap without effect.
                // Type "1" opens a screen only when the link object equals the expected label
                // exactly.
                if (!adList.get(pos).getLink_type().equals("0")) {
                    if (adList.get(pos).getLink_type().equals("1")) {
                        if (adList.get(pos).getLink_object().equals("健康打卡")) {
                            Intent intent = new Intent(context, HealthPunchActivity.class);
                            context.startActivity(intent);
                        }
                    } else if (adList.get(pos).getLink_type().equals("2")) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", adList.get(pos).getLink_object());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return image;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the user keep swiping in one direction, while pos keeps
        // mapping back into the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView as the page key, so identity comparison is enough
        // here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
