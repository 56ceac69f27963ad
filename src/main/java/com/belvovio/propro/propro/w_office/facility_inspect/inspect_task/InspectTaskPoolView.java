/*
 * Declares a public interface that has no methods to implement.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.inspect_task;

public interface InspectTaskPoolView {

}
