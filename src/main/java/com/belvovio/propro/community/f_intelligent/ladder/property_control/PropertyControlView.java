/*
 * Interface with no methods, implemented by PropertyControlActivity.
 */
package com.belvovio.propro.community.f_intelligent.ladder.property_control;

public interface PropertyControlView {
}
