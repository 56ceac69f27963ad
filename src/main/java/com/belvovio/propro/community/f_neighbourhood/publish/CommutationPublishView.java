/*
 * Callbacks the activity implements for the presenter: image upload result, post result, and token
 * failure.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import java.util.List;

public interface CommutationPublishView {
    void uploadSuccess(List<String> list);

    void uploadFailed(String message);

    void success();

    void failed(String message);

    void failureToken(String message);
}
