/*
 * Callbacks through which the presenter reports a tree request's progress, result, emptiness,
 * failure or rejected token.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface TaskLocationView {
    void start();
    void empty();
    void getCommunityTree(List<BaseKeyValue> baseKeyValues);
    void failed(String string);
    void failureToken(String string);
}
