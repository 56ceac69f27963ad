/*
 * Callbacks the detail presenter uses to report a loaded record or a failure message to the
 * screen.
 */
package com.belvovio.propro.propro.w_office.maintenance;

public interface MaintenanceFinishDetailView {

    public void ShowMiantenanceFinishDetailFailed(String error);

    public void ShowMiantenanceFinishDetailSuccess();

    public void showDetail(String entryName, String spatialLocation, String deviceName, String deviceCode, String yearMonth, String maintenanceStandard, String maintenanceMethod, String maintenanceExplain);
}
