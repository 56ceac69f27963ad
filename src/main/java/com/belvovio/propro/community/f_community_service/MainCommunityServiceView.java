/*
 * Callbacks through which the presenter reports the owner check.
 */
package com.belvovio.propro.community.f_community_service;

public interface MainCommunityServiceView {
    void success();
    void failed(String msg);
    void failureToken(String msg);
}
