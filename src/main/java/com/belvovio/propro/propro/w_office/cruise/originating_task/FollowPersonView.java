/*
 * Callbacks a FollowPersonPresenter uses to report the department staff request: start, then
 * success, failure or token rejection.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import com.belvovio.propro.propro.bean.FollowPersonGroup;

import java.util.List;

public interface FollowPersonView {

    void start();

    void success(List<FollowPersonGroup> followPersonGroups);

    void failed(String message);

    void failureToken(String message);
}
