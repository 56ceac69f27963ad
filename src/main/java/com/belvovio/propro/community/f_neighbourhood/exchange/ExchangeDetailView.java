/*
 * Callbacks that ExchangeDetailPresenter drives: showDetail takes the post's header fields, failed
 * reports load errors, the praise methods report like and unlike requests, and imgs, onlyText and
 * isVideoShowImg report the post's media.
 */
package com.belvovio.propro.community.f_neighbourhood.exchange;

public interface ExchangeDetailView {
    void showDetail(String createLogo, String createName, String createTime, String readCount, String content, String longitude, String latitude, String shareCount, String praiseCount, String commentCount, String commentCount1,Boolean praise);

    void failed(String message);

    void praiseStart();

    void praiseSuccess(String message);

    void praiseFailed(String message);

    void praiseCancleSuccess(String message);

    void praiseCancleFailed(String message);

    void imgs(String s);

    void success();

    void onlyText();

    void isVideoShowImg(String file);
}
