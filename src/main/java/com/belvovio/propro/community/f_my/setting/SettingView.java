/*
 * Callback through which the presenter reports that no newer version is available.
 */
package com.belvovio.propro.community.f_my.setting;

public interface SettingView {
    void updataEmpty();
}
