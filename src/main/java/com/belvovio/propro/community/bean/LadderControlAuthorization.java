/*
 * Holds one record of eighteen String fields with a getter and setter for each; values are stored
 * and returned unchanged, and every field starts null.
 */
package com.belvovio.propro.community.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the default computed from the class shape
 * applies, and changing the fields breaks reading data written with the old shape.
 */
public class LadderControlAuthorization implements Serializable {

    private String unit_id;
    private String community_id;
    private String card_no;
    private String times;
    /**
     * begin_date and end_date are independent Strings; nothing here checks their format or that
     * the begin comes before the end.
     */
    private String begin_date;
    private String end_date;
    private String limit_type;
    private String weeks;
    private String week_limit;
    /**
     * begin_time and end_time follow the same rule: plain text, with no ordering or format check.
     */
    private String begin_time;
    private String end_time;
    private String time_limit;
    private String direct_arrival;
    private String floors;
    private String is_black;
    /**
     * price is text, so any arithmetic needs parsing by the caller.
     */
    private String price;
    /**
     * is_black and is_forbidden are Strings rather than booleans; this class assigns no meaning to
     * their values.
     */
    private String is_forbidden;
    private String cre_time;

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getLimit_type() {
        return limit_type;
    }

    public void setLimit_type(String limit_type) {
        this.limit_type = limit_type;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getWeek_limit() {
        return week_limit;
    }

    public void setWeek_limit(String week_limit) {
        this.week_limit = week_limit;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public String getDirect_arrival() {
        return direct_arrival;
    }

    public void setDirect_arrival(String direct_arrival) {
        this.direct_arrival = direct_arrival;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_forbidden() {
        return is_forbidden;
    }

    public void setIs_forbidden(String is_forbidden) {
        this.is_forbidden = is_forbidden;
    }

    public String getCre_time() {
        return cre_time;
    }

    public void setCre_time(String cre_time) {
        this.cre_time = cre_time;
    }
}
