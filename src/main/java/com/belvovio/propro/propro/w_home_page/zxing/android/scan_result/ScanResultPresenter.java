/*
 * Declares an empty class; it holds no state and has no methods.
 */
package com.belvovio.propro.propro.w_home_page.zxing.android.scan_result;

public class ScanResultPresenter {
}
