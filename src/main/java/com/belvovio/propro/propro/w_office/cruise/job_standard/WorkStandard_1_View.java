/*
 * Callbacks that WorkStandard_1_Presenter uses to report each stage of a list load.
 */
package com.belvovio.propro.propro.w_office.cruise.job_standard;

public interface WorkStandard_1_View {

    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);
}
