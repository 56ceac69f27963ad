/*
 * Declares a presenter type with an empty body.
 */
package com.belvovio.propro.propro.w_office.patrol;

public class PatrolPresenter {
}
