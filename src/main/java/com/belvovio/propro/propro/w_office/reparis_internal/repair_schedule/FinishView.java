/*
 * Callbacks an implementing screen receives: a start signal, the image-upload result with its URL
 * list, the completion result, and a token failure.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import java.util.List;

public interface FinishView {
    void start();
    void uploadSuccess(List<String> urlImages);
    void uploadFailed(String message);
    void success();
    void failed(String message);
    void failureToken(String message);
}
