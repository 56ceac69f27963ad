/*
 * Callbacks through which the category presenter delivers the tab list, or reports success or
 * failure.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import com.belvovio.propro.community.bean.HealthHeadlinesType;

import java.util.List;

public interface HealthheadlinesView {
    void success();
    void failed(String message);
    void showHealthType(List<HealthHeadlinesType> mHealthTypes);
}
