package com.belvovio.propro.community.f_home_page.health.health_calendar;

public interface HealthCalendarView {
    /**
     * 加载数据 正在加载
     */
    public void start();

    /**
     * 加载数据成功
     */
    public void ShowCalendarListSuccess();

    /**
     * 加载数据 请求失败
     *
     * @param message
     */
    public void ShowCalendarListFailed(String message);

    /**
     * 暂无数据
     */
    public void empty();
}
