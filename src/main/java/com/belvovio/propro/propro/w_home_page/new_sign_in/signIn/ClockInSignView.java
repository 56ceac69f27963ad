/*
 * Callbacks through which a clock-in screen receives results: sign info, sign records, uploads,
 * signing and sign updates each have a paired success and failed method, and failureToken takes
 * only an error message.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.signIn;

import com.belvovio.propro.propro.bean.SignNewList;

import java.util.List;

public interface ClockInSignView {

    void signInfoSuccess(String department, String locationResult, String editTime, String signStatus, String userName, String position);

    void signInfoFailed(String errorMsg);

    void signRecordSuccess(List<SignNewList> signNewLists);

    void signRecordFailed(String errorMsg);

    void uploadSuccess(List<String> filePath, String type);

    void uploadFailed(String errorMsg);

    void signSuccess(String tillTime, String name);

    void signFailed(String errorMsg);

    void signUpdateSuccess(String tillTime, String name);

    void signUpdateFailed(String errorMsg);

    void failureToken(String errorMsg);
}
