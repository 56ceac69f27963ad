/*
 * Callbacks the publish screen gets for upload results, the publish outcome and a rejected token.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import java.util.List;

public interface CarPoolingPublishView {

    void uploadSuccess(List<String> strings);

    void uploadFailed(String str);

    void success();

    void failed(String str);

    void failureToken(String str);
}
