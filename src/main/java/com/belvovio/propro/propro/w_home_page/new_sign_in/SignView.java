/*
 * Callbacks the older sign-in screen implements, fed by SignPresenter: sign info, day records,
 * photo upload and sign results, each as success or failure, plus token expiry.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in;

import com.belvovio.propro.propro.bean.SignNewList;

import java.util.List;

public interface SignView {

    void signInfoSuccess(String departmentName, String islocation, String imgUrl, String realName, String loginTime);

    void signInfoFailed(String msg);

    void signRecordSuccess(List<SignNewList> signNewLists);

    void signRecordFailed(String msg);

    void uploadSuccess(List<String> imgList);

    void uploadFailed(String msg);

    void signSuccess(String msg, String checkMsg);

    void signFailed(String msg);

    void failureToken(String msg);
}
