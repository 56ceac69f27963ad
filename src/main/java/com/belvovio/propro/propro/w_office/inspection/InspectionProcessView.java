/*
 * Declares four view callbacks; only the failure callback carries a message.
 */
package com.belvovio.propro.propro.w_office.inspection;

public interface InspectionProcessView {
    void start();
    void emptyt();
    void ShowInspectionProcessListSuccess();
    void ShowInspectionProcessFailed(String message);
}
