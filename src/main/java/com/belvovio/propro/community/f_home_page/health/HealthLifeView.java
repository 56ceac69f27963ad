/*
 * Declares an empty public interface with no methods to implement.
 */
package com.belvovio.propro.community.f_home_page.health;

public interface HealthLifeView {
}
