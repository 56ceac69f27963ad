/*
 * Callbacks a detail screen implements to receive loading, empty, success and failure states, a
 * rejected token, and the parsed detail content.
 */
package com.belvovio.propro.propro.w_home_page.study;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface StudyDetailView {

    void start();

    void empty();

    void success();

    void failed(String error);

    void failureToken(String error);

    void showDwtail(String text, String time, String origin, String content, List<BaseKeyValue> keyValues);

    void showDwtailFailed(String error);
}
