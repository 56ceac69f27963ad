/*
 * Declares an empty public class with no members at all.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.inspect_task;

public class InspectTaskPoolPresenter {
}
