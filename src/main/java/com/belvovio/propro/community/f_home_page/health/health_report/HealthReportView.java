/*
 * Callbacks for the health report screen: the personal info fields and a failure message.
 */
package com.belvovio.propro.community.f_home_page.health.health_report;

public interface HealthReportView {
    void failed(String message);

    void showHealthInfo(String name, String sex,
                        String age, String height, String weight, String text);
}
