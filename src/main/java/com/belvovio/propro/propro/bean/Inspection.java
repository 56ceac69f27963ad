/*
 * Holds seven strings that are fixed when the object is built. The only constructor takes all of
 * them and there are no setters, so the shown methods never change them afterwards.
 */
package com.belvovio.propro.propro.bean;

/**
 * One device inspection task (/device/findPatorTaskQueryInfo).
 */
public class Inspection {

    /**
     * time_place and time_placed are two distinct fields whose names differ by one letter. The
     * constructor takes them in that order, so swapping its first two arguments still compiles but
     * stores them the wrong way round.
     */
    private String time_place;
    private String time_placed;
    private String device_code;
    private String device_name;
    private String spatial_location;
    private String createTime;
    private String id;

    /**
     * Stores each argument as given, nulls included, with no checks; the argument order matches
     * the field order above.
     */
    public Inspection(String time_place, String time_placed, String device_code, String device_name, String spatial_location, String createTime, String id) {
        this.time_place = time_place;
        this.time_placed = time_placed;
        this.device_code = device_code;
        this.device_name = device_name;
        this.spatial_location = spatial_location;
        this.createTime = createTime;
        this.id = id;
    }

    public String getTime_place() {
        return time_place;
    }

    public String getTime_placed() {
        return time_placed;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getSpatial_location() {
        return spatial_location;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }
}
