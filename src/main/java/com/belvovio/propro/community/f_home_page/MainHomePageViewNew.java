/*
 * Callback set MainHomePageFragmentNew implements for its presenter: banner dots and visibility,
 * token failure, results.
 */
package com.belvovio.propro.community.f_home_page;

public interface MainHomePageViewNew {

    void initPointsLayout(int count);

    void isBanner(Boolean is);

    void refreshPoint(int position);

    void failureToken(String message);

    void success();

    void failed(String message);

}
