/*
 * Receives a help entry's title, HTML content and time, or a failure message.
 */
package com.belvovio.propro.community.f_intelligent.gate.help;

public interface OpenGateHelpDetailView {
    void success(String title, String content, String time);

    void failed(String result);
}
