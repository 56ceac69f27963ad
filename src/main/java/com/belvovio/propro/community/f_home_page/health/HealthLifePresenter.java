/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvovio.propro.community.f_home_page.health;

public class HealthLifePresenter {
}
