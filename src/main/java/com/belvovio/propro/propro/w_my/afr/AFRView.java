/*
 * Load-state callbacks the list presenter reports through: started, empty, loaded, or failed with
 * a message.
 */
package com.belvovio.propro.propro.w_my.afr;

public interface AFRView {
    void start();

    void empty();

    void success();

    void failed(String message);
}
