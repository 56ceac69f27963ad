/*
 * Callbacks the presenters use to report upload and publish results, including code 403 replies,
 * to the screen.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

import java.util.List;

public interface AddVideoShareView {
    void uploadSuccess(List<String> img);
    void uploadFailed(String message);
    void success(String message);
    void failed(String message);
    void failureToken(String message);
}
