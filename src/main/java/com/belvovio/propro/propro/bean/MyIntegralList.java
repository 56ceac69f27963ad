/*
 * Carries one record of seven String fields and one int through plain getters and setters whose
 * names keep the snake_case field spelling, such as getComp_id.
 */
package com.belvovio.propro.propro.bean;

public class MyIntegralList {

    private String id;
    private String comp_id;
    private String staff_id;
    private String record_type;
    /**
     * The only primitive field: it starts at 0 rather than null, so an unset record cannot be told
     * apart from one set to 0, and summing over records needs no null checks.
     */
    private int record_integral;
    private String link_order;
    private String create_time;
    /**
     * Set separately from record_type; nothing here derives one from the other, so keep both
     * updated together.
     */
    private String record_type_text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public int getRecord_integral() {
        return record_integral;
    }

    public void setRecord_integral(int record_integral) {
        this.record_integral = record_integral;
    }

    public String getLink_order() {
        return link_order;
    }

    public void setLink_order(String link_order) {
        this.link_order = link_order;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRecord_type_text() {
        return record_type_text;
    }

    public void setRecord_type_text(String record_type_text) {
        this.record_type_text = record_type_text;
    }
}
