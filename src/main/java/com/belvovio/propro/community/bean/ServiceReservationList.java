/*
 * Mutable holder for one reservable service: id, name, cover image path, place, day and time, all
 * as text with getter and setter pairs.
 */
package com.belvovio.propro.community.bean;

public class ServiceReservationList {
    private String id;
    private String name;
    private String cover_uri;
    private String service_place;
    /**
     * Day and time are two separate strings with no combined date value, so any sorting or
     * comparison must join or parse them first.
     */
    private String service_day;
    private String service_time;

    /**
     * The explicit no-argument constructor creates an empty object to be filled field by field
     * through the setters; every field stays null until set.
     */
    public ServiceReservationList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_uri() {
        return cover_uri;
    }

    public void setCover_uri(String cover_uri) {
        this.cover_uri = cover_uri;
    }

    public String getService_place() {
        return service_place;
    }

    public void setService_place(String service_place) {
        this.service_place = service_place;
    }

    public String getService_day() {
        return service_day;
    }

    public void setService_day(String service_day) {
        this.service_day = service_day;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }
}
