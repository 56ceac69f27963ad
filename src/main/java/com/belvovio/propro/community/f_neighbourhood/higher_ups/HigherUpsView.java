/*
 * Declares an interface with no methods in this package.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

public interface HigherUpsView {
}
