package com.belvovio.propro.propro.bean;

/**
 * One step of a service record (SRGroup.flowList).
 */
public class SRChild {

    private String create_time;
    private String flow_remark;
    private String operator_name;
}
