/*
 * Screen-state callbacks: loading, empty, content, or failure with a message.
 */
package com.belvovio.propro.propro.w_loT.monitor.playback;

public interface MonitorPlayBackView {

    void start();

    void empty();

    void success();

    void failed(String info);
}
