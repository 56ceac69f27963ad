package com.belvovio.propro.community.f_neighbourhood.publish;

import java.util.List;

/**
 * Callbacks through which ActivitiesPublishPresenter reports upload and publish results.
 */
public interface ActivitiesPublishView {
    void uploadSuccess(List<String> images);

    void uploadFailed(String error);

    void success();

    void failed(String error);

    void failureToken(String error);
}
