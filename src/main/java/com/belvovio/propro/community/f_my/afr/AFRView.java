/*
 * Screen states a list load reports: loading, empty, loaded, or failed with a message.
 */
package com.belvovio.propro.community.f_my.afr;

public interface AFRView {
    void start();

    void empty();

    void success();

    void failed(String msg);
}
