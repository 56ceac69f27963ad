/*
 * Callback pair through which the presenter reports the house lookup's outcome.
 */
package com.belvovio.propro.community.f_intelligent;

public interface MainIntelligentView {

    void success();

    void failed(String msg);
}
