/*
 * Declares the callbacks for one activity post: a nineteen-field showDetail that adds start and
 * end times, address, people limit, enrolment count and state to the common post fields, an image
 * URL list, a text-only case, load success and failure, and separate hooks for praising and for
 * cancelling praise.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

import java.util.List;

/**
 * Callbacks driven by ActivitiesDetailPresenter. Counts and coordinates arrive as server strings.
 */
public interface ActivitiesDetailView {
    /**
     * commentCount and commentCount1 are distinct positional parameters, so callers and
     * implementers must keep the same argument order.
     */
    void showDetail(String createLogo, String createName, String createTime, String readCount, String title, String content, String longitude, String latitude, String shareCount, String praiseCount, String commentCount, String commentCount1, String startTime, String endTime, String address, String peopleLimit, String enrollCount, String isPraise, String state);

    void imgs(List<String> urls);

    void onlyText();

    void success();

    void failed(String message);

    void praiseStart();

    void praiseSuccess(String message);

    void praiseFailed(String message);

    void praiseCancleSuccess(String message);

    void praiseCancleFailed(String message);
}
