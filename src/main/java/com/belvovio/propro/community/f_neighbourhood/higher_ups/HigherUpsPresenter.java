/*
 * Declares a class with no state and only an empty constructor.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

public class HigherUpsPresenter {

    public HigherUpsPresenter() {
    }

}
