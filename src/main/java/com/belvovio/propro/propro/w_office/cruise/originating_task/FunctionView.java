/*
 * Callbacks FunctionPresenter makes: start when a request begins, then success, failed or
 * failureToken with its outcome.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import com.belvovio.propro.propro.bean.FunctionGroup;

import java.util.List;

public interface FunctionView {
    void start();
    void success(List<FunctionGroup> mFunctionGroups);
    void failed(String msg);
    void failureToken(String msg);
}
