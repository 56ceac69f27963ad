/*
 * Declares an empty view interface that MainOfficeFragment implements without methods.
 */
package com.belvovio.propro.propro.w_office;

public interface MainOfficeView {
}
