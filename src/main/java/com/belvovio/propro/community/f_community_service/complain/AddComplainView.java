/*
 * Callbacks the presenter uses to report upload results, submission results and token failure to
 * the screen.
 */
package com.belvovio.propro.community.f_community_service.complain;

import java.util.List;

public interface AddComplainView {
    void uploadSuccess (List<String> list);

    void uploadFailed (String msg);

    void success();

    void failed(String msg);

    void failureToken(String msg);
}
