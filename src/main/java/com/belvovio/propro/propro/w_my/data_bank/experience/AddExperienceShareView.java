/*
 * Callbacks through which AddExperienceSharePresenter reports upload, publish, failure and
 * rejected-token results to its screen.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import java.util.List;

public interface AddExperienceShareView {
    void success(String msg);

    void uploadSuccess(List<String> imgUrls);

    void uploadFailed(String msg);

    void failed(String msg);

    void failureToken(String msg);
}
