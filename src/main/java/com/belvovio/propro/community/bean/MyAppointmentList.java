/*
 * Mutable record of one appointment entry: name, time, place, cover image reference and id. Each
 * is a string with a plain getter and setter.
 */
package com.belvovio.propro.community.bean;

public class MyAppointmentList {
    private String name;
    /**
     * order_time is kept as a raw string. No date parsing or format check happens here, so any
     * formatting is left to the caller.
     */
    private String order_time;
    private String service_place;
    private String cover_uri;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getService_place() {
        return service_place;
    }

    public void setService_place(String service_place) {
        this.service_place = service_place;
    }

    public String getCover_uri() {
        return cover_uri;
    }

    public void setCover_uri(String cover_uri) {
        this.cover_uri = cover_uri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
