package com.belvovio.propro.community.f_community_service.notice;

/**
 * Proprietor NoticeDetailView
 * 物业公告详情
 */
public interface NoticeDetailView {
    //公告详情
    void NoticeDetail(String data);

    //token失效
    void failureToken(String msg);
}
