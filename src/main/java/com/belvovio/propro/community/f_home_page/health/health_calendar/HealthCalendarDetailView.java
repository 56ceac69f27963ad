/*
 * Callbacks a health calendar detail screen implements so the presenter can show the entry, report
 * failure, switch banner mode and drive the page indicator dots.
 */
package com.belvovio.propro.community.f_home_page.health.health_calendar;

public interface HealthCalendarDetailView {
    /**
     * 加载数据成功
     */
    public void ShowCalendarDetailSuccess();

    /**
     * 加载数据 请求失败
     *
     * @param message
     */
    public void ShowCalendarDetailFailed(String message);

    /**
     * 显示详情内容
     */
    public void ShowDteail(String title, String createtime, String content);

    public void refreshPoint(int position);

    public void initPointsLayout(int size);

    public void isBanner(Boolean isBanner);

}
