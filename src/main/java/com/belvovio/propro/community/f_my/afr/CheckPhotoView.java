/*
 * Upload outcome callbacks: success, or failure with a message to show.
 */
package com.belvovio.propro.community.f_my.afr;

public interface CheckPhotoView {
    void success();

    void failed(String msg);
}
