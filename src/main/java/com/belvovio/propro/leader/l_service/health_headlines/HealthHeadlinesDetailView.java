/*
 * Callbacks the presenter drives for a headline detail: start before loading, showDetail and
 * success on a loaded detail, failureToken on a 403, separate failure calls for the detail, the
 * comment list and posting.
 */
package com.belvovio.propro.leader.l_service.health_headlines;

import com.belvovio.propro.leader.adapter.HealthHeadlinesDetailWebInfoAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface HealthHeadlinesDetailView {

    void empty();

    void start();

    void success(HealthHeadlinesDetailWebInfoAdapter healthHeadlinesDetailWebInfoAdapter);

    void showDetail(String title, String create_time, String outer_text, String content, List<BaseKeyValue> faceList);

    void failureToken(String message);

    void showDetailFailed(String message);

    void failed(String message);

    void addSuccess(String message);

    void addFailed(String message);

}
