/*
 * Callbacks the presenter uses to hand profile data and the results of the upload, logo save and
 * token check back to the screen.
 */
package com.belvovio.propro.propro.w_my.personal;

import java.util.List;

public interface PersonalDetailView {
    void personDetail(String logo, String realName, String mobile, String phone, String email, String depart, String positionName);

    void uploadSuccess(List<String> list);

    void uploadFailed(String message);

    void saveSuccess();

    void saveFailed(String message);

    void failureToken(String error);
}
