package com.belvovio.propro.propro.w_home_page.work_order;

/**
 * 我的工单-待办：我已接单、尚未完工的工单（与"处理中"同一列表）
 */
public class WorkOrderBacklogFragment extends WorkOrderMyListFragment {
}
