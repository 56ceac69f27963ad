/*
 * Mutable holder for one progress step of a report: remark, operator name and creation time as
 * text, each with a getter and setter; the fields start null and nothing checks their values.
 */
package com.belvovio.propro.community.bean;

/**
 * 报事处理进度
 */
public class RepairPlanList {
    private String flow_remark;
    private String operator_name;
    private String create_time;

    public String getFlow_remark() {
        return flow_remark;
    }

    public void setFlow_remark(String flow_remark) {
        this.flow_remark = flow_remark;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
