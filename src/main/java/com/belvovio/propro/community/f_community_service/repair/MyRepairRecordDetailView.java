/*
 * Receives the outcome of MyRepairRecordDetailPresenter's detail request.
 */
package com.belvovio.propro.community.f_community_service.repair;

import java.util.List;

/**
 * 我的报事详情
 */

public interface MyRepairRecordDetailView {
    /**
     * Receives the record's four text fields plus the list of image URLs.
     */
    void showDetail(String s, String s1, String s2, String s3, List<String> imgs);

    void success();

    void failed(String msg);

    void failureToken(String msg);
}
