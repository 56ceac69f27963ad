/*
 * Callbacks the maintenance submit presenter uses to return a task's detail, the outcome of
 * loading it and the outcome of submitting the report.
 */
package com.belvovio.propro.propro.w_office.maintenance;

public interface MaintenanceProcessSubmitView {
    void submitSuccess( String message);
    void submitFailed( String message);
    void ShowMiantenanceFinishDetailSuccess();
    void ShowMiantenanceFinishDetailFailed(String code);
    void showDetail( String entryName, String spatialLocation, String deviceName, String deviceCode, String yearMonth, String maintenanceStandard, String maintenanceMethod);
}
