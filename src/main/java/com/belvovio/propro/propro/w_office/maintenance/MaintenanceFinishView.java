/*
 * Callbacks that a finished-maintenance screen implements for its loading, empty, content and
 * error states.
 */
package com.belvovio.propro.propro.w_office.maintenance;

public interface MaintenanceFinishView {
    void start();
    void empty();
    void ShowMiantenanceFinishListSuccess();
    void ShowMiantenanceFinishFailed(String errorMsg);
}
