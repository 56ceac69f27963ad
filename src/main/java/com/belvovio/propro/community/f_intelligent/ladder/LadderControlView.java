/*
 * Declares the callbacks LadderControlPresenter reports through for the lift login, the
 * controllable-elevator list, the floor permissions and the staff check. On floor-permission
 * success, ladderControlAuthorization arrives before ladderControlSuccess.
 */
package com.belvovio.propro.community.f_intelligent.ladder;

import com.belvovio.propro.community.bean.LadderBlockPopList;
import com.belvovio.propro.community.bean.LadderControlAuthorization;

import java.util.List;

public interface LadderControlView {

    void ladderLoginSuccess();

    void ladderLoginFailed(String msg);

    void laddergetBlockListSuccess(List<LadderBlockPopList> data);

    void laddergetBlockListFailed(String msg);

    void ladderControlSuccess();

    void ladderControlFailed(String msg);

    void ladderControlAuthorization(List<LadderControlAuthorization> data);

    void buildQASuccess(String data);

    void buildQAFailed(String msg);

    /**
     * Receives the server's boolean result, and only after a code "200" reply.
     */
    void isStaff(Boolean isStaff);
}
