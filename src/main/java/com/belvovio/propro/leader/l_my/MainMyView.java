/*
 * Callbacks the profile presenter uses to deliver the profile fields and counts as strings, or an
 * error message.
 */
package com.belvovio.propro.leader.l_my;

public interface MainMyView {
    void success(String belongRegionName, String mobile, String icon, String takeOrderCount, String tobeEvaluteOrderCount, String innerInspectCount);

    void failed(String message);

    void failureToken(String message);
}
