/*
 * Callbacks HouseIdentificationPresenter uses to report upload, submit, profile lookup and token
 * refusal to the screen.
 */
package com.belvovio.propro.community.f_my.my_house;

import java.util.List;

public interface HouseIdentificationView {
    void uploadSuccess(List<String> stringList);
    void uploadFailed(String message);
    void failed(String message);
    void showInfo(String realName,String idCard);
    void submitSuccess(String message);
    void submitFailed(String message);
    void failureToken(String message);
}
