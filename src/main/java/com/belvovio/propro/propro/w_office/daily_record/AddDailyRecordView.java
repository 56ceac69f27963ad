/*
 * Callbacks the presenter uses to report submit, draft-save and draft-fetch results and a rejected
 * token; AddDailyRecordActivity implements them to update the screen.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import com.belvovio.propro.propro.bean.AZAddressBook;

import java.util.List;

public interface AddDailyRecordView {

    void submitSuccess(String message);
    void submitFailed(String message);

    void saveSuccess(String message);
    void saveFailed(String message);

    void getSaveSuccess(String importId, String completionStatus, String information, List<AZAddressBook>list);
    void getSaveEmpty();

    void getSaveFailed(String message);

    void failureToken(String message);

}
