/*
 * Callback contract with a no-argument success signal and a failure signal that carries a message.
 */
package com.belvovio.propro.propro.w_my.afr;

public interface CheckPhotoView {
    void success();

    void failed(String message);
}
