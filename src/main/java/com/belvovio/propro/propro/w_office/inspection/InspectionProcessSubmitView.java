/*
 * Callbacks that the submit presenter drives: the detail load, the inspection submit and the
 * repair order each have a success call and a failure call, and the detail load calls showDetail
 * just before its success call.
 */
package com.belvovio.propro.propro.w_office.inspection;

public interface InspectionProcessSubmitView {
    void ShowInspectionFinishDetailSuccess();
    void ShowInspectionFinishDetailFailed(String message);
    void showDetail(String entryName,String spatialLocation,String deviceName,String deviceCode,String result,String patrolStandard);
    void submitSuccess(String message);
    void sbumitReparis();
    void submitFailed(String message);
    void reparisSuccess(String message);
    void reparisFailed(String message);
}
