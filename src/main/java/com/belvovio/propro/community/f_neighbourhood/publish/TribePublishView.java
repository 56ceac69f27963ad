/*
 * Callbacks that report image upload and publish outcomes, plus a token failure, back to the
 * publishing screen.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import java.util.List;

/**
 * *
 * 邻里发布部落 发起
 */
public interface TribePublishView {
    //申请失败后
    void failed(String msg);

    void failureToken(String msg);

    void success();

    void uploadSuccess(List<String> datum);

    void uploadFailed(String msg);
}
