package com.belvovio.propro.propro.w_home_page.work_order;

/**
 * 我的工单-已完成：已办结的工单（与"已完成"同一列表）
 */
public class WorkOrderFinishMyFragment extends WorkOrderFinishListFragment {
}
