/*
 * Callbacks through which the finished-inspection detail presenter reports success, a failure
 * message, or the seven detail values to show.
 */
package com.belvovio.propro.propro.w_office.inspection;

public interface InspectionFinishDetailView {

    void ShowInspectionFinishDetailSuccess();

    void ShowInspectionFinishDetailFailed(String failedMsg);

    void showDetail(String projectName, String spaceAddress, String deviceName, String deviceCode, String deviceResult, String inspectionStandard, String inspectionExplain);
}
