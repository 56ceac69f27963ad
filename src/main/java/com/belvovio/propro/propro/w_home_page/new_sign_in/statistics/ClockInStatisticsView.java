/*
 * Declares an interface with no methods or constants.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.statistics;

public interface ClockInStatisticsView {

}
