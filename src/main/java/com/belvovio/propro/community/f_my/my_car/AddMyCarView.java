/*
 * Callbacks through which AddMyCarPresenter reports upload results, submit results and 403
 * responses to the screen.
 */
package com.belvovio.propro.community.f_my.my_car;

import java.util.List;

public interface AddMyCarView {
    void uploadSuccess(List<String> urls);
    void uploadFailed(String errorInfo);
    void success();
    void failed(String errorInfo);
    void failureToken(String errorInfo);
}
