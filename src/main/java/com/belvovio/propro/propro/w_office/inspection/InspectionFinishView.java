/*
 * Callbacks through which a presenter switches the list screen between its loading, empty, content
 * and error states.
 */
package com.belvovio.propro.propro.w_office.inspection;

public interface InspectionFinishView {
    void start();
    void empty();
    void ShowInspectionFinishListSuccess();
    void ShowInspectionFinishFailed(String msg);
}
