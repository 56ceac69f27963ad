/*
 * Callbacks the presenter uses to switch the list screen's loading states.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

public interface AccessControlView {

    void start();

    void empty();

    void success();

    void failed(String msg);
}
