/*
 * Empty presenter class for the scan result screen.
 */
package com.belvovio.propro.community.f_home_page.zxing.android.scan_result;

public class ScanResultPresenter {
}
