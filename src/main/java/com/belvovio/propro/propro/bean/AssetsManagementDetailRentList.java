/*
 * Holds five string values that are filled through setters and read back through getters. There
 * are no checks, conversions or defaults, so each getter returns null until its setter has run,
 * and after that it returns whatever string was last stored.
 */
package com.belvovio.propro.propro.bean;

/**
 * 资产收租记录
 */
public class AssetsManagementDetailRentList {

    private String create_time;
    /**
     * The amount is kept as text, so any arithmetic needs the caller to parse it and to handle a
     * null or non-numeric value.
     */
    private String rent_amount;
    private String staff_name;
    private String start_date;
    private String stop_date;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRent_amount() {
        return rent_amount;
    }

    public void setRent_amount(String rent_amount) {
        this.rent_amount = rent_amount;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStop_date() {
        return stop_date;
    }

    public void setStop_date(String stop_date) {
        this.stop_date = stop_date;
    }
}
