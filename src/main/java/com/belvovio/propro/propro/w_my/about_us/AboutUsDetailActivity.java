package com.belvovio.propro.propro.w_my.about_us;

import com.belvovio.propro.community.x5.WebActivity;

/** An information page (about us, agreements, rules): the "title" and "url" extras in a WebView. */
public class AboutUsDetailActivity extends WebActivity {
}
