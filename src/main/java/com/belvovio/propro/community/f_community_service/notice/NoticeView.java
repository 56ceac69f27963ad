package com.belvovio.propro.community.f_community_service.notice;

/**
 * Proprietor Notice View
 * 物业公告列表
 */
public interface NoticeView {
    //开始
    void start();

    //空的
    void empty();

    //成功
    void success();

    //失败
    void failed(String msg);

    //token失效
    void failureToken(String msg);
}
