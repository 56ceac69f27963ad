/*
 * Callbacks through which the supplier-access check reports access, failure, or a 403 reply.
 */
package com.belvovio.propro.propro.w_home_page.more;

public interface HomePageMoreView {

    void success(Boolean supplierAccess);

    void failed(String message);

    void failureToken(String message);

}
