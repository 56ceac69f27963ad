package com.belvovio.propro.community.f_home_page.health.community_activities;

public interface PastActivitiesView {
    /** 加载数据 正在加载*/
    public void start();
    /**
     *  加载数据 请求失败
     * @param message
     */
    public void failed(String message);
    /** 加载数据成功*/
    public void success();
    /** 暂无数据 */
    public void empty();
}
