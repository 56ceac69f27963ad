/*
 * An empty view interface with no methods, implemented by CheckGateActivity.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

public interface CheckGateView {

}
