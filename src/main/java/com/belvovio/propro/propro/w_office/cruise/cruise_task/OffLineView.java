/*
 * Declares OffLineView, an interface with no methods, in this package.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

public interface OffLineView {

}
