/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.inspect_task;

public class InspectTaskPoolActivity {
}
