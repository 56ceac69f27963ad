/*
 * Mutable record of one nearby activity: id, theme, start and stop dates, address, cost, cover
 * image, and a status code with its display text. Each is a string with a plain getter and setter.
 */
package com.belvovio.propro.community.bean;

public class NearActivities {
    private String id;
    private String theme;
    /**
     * Both dates are raw strings. Nothing here parses them or checks that stop_date falls after
     * start_date.
     */
    private String start_date;
    private String stop_date;
    private String address;
    /**
     * The price is kept as text, so arithmetic on it needs parsing first.
     */
    private String cost_price;
    private String cover_uri;
    /**
     * status and status_txt are stored separately and are not kept in step, so changing one does
     * not update the other.
     */
    private String status;
    private String status_txt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getCover_uri() {
        return cover_uri;
    }

    public void setCover_uri(String cover_uri) {
        this.cover_uri = cover_uri;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }
}
