/*
 * Declares an empty presenter class that holds no fields or methods.
 */
package com.belvovio.propro.propro.w_office;

public class MainOfficePresenter {
}
