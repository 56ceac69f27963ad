/*
 * Declares four constants, NATIVE_APP_INTENT through NONE, with no fields or behavior.
 */
package com.belvovio.propro.propro.w_home_page.zxing.android;

public enum  IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
