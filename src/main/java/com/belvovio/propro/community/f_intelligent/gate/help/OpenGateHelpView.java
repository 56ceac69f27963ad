/*
 * Loading-state callbacks for the help list: start, then empty, success or failed.
 */
package com.belvovio.propro.community.f_intelligent.gate.help;

public interface OpenGateHelpView {
    void start();

    void empty();

    void success();

    void failed(String result);
}
