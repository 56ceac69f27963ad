package com.belvovio.propro.community.f_intelligent.door.help;

/**
 * Callbacks the presenter uses to report that a list load has started, come back empty, succeeded,
 * or failed with a message.
 */
public interface OpenDoorHelpView  {
    void start();

    void empty();
    void success();
    void failed(String msg);
}
