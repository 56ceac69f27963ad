/*
 * Declares a public interface with no methods. InspectTaskPoolActivity in this package implements
 * it.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.inspect_task_pool;

public interface InspectTaskPoolView {
}
