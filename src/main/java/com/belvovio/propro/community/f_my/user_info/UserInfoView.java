/*
 * Callbacks through which UserInfoPresenter returns profile data, uploaded file URLs and the
 * success or failure of each request to the screen.
 */
package com.belvovio.propro.community.f_my.user_info;

import java.util.List;

public interface UserInfoView {
    void showUserInfo(String logo, String name, String nickName, String realName,
                      String sex, String identityNo, String education, String vocation,
                      String email);
    void success();
    void failed(String msg);
    void saveFailed(String msg);
    void saveSuccess();
    void failureToken(String msg);
    void uploadSuccess(List<String> urls);
    void uploadFailed(String msg);
}
