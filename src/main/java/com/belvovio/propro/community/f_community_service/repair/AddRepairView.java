/*
 * Callbacks the repair presenter uses to report upload, submit and token-failure results.
 */
package com.belvovio.propro.community.f_community_service.repair;

import java.util.List;

public interface AddRepairView {
    void success();

    void uploadSuccess(List<String> list);

    void uploadFailed(String string);

    void failed(String string);

    void failureToken(String string);
}
