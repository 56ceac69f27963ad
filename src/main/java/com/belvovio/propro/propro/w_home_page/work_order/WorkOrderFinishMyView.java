/*
 * Declares a public interface that has no methods.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

public interface WorkOrderFinishMyView {
}
