/*
 * Callbacks for a maintenance process list screen: list success, failure with a message, start and
 * empty.
 */
package com.belvovio.propro.propro.w_office.maintenance;

public interface MaintenanceProcessView {
    void ShowMiantenanceProcessListSuccess();
    void ShowMiantenanceProcessFailed(String code);
    void start();
    void empty();
}
