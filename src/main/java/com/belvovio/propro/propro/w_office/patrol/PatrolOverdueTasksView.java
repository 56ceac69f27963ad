/*
 * Declares a view interface that has no methods to implement.
 */
package com.belvovio.propro.propro.w_office.patrol;

public interface PatrolOverdueTasksView {
}
