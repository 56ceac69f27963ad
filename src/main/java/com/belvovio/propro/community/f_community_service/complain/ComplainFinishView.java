/*
 * Callbacks for a list load: started, empty, loaded, failed, token rejected.
 */
package com.belvovio.propro.community.f_community_service.complain;

public interface ComplainFinishView {
    void start();

    void empty();

    void success();

    void failed(String msg);

    void failureToken(String msg);
}
