/*
 * Callbacks a presenter uses to set the playback screen's loading, empty, content or error state.
 */
package com.belvovio.propro.community.f_intelligent.monitor.playback;

public interface MonitorPlayBackView {


    void start();

    void empty();

    void success();

    void failed(String message);
}
