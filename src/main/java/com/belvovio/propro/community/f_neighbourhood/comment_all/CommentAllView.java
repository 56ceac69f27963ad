/*
 * Callbacks for the comment-list screen: loading, total count, empty, success and failure states.
 */
package com.belvovio.propro.community.f_neighbourhood.comment_all;

/**
 * <p>功能：查看全部评论页面抽象出的接口<p>
 */
public interface CommentAllView {
    void start();
    void showDetail(String detail);

    void empty();

    void success();

    void failed(String msg);
}
