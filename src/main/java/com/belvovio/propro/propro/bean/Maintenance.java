/*
 * Immutable value: the constructor fixes the four text fields and only getters follow, so a
 * changed task needs a new instance.
 */
package com.belvovio.propro.propro.bean;

/**
 * One device maintenance task (/device/getTaskListInfo).
 */
public class Maintenance {

    private String yearMonth;
    private String spatial_location;
    private String device_name;
    private String id;

    /**
     * Parameter order matches the fields: yearMonth, spatial_location, device_name, id; swapping
     * two String arguments compiles but mixes up the values.
     */
    public Maintenance(String yearMonth, String spatial_location, String device_name, String id) {
        this.yearMonth = yearMonth;
        this.spatial_location = spatial_location;
        this.device_name = device_name;
        this.id = id;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public String getSpatial_location() {
        return spatial_location;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getId() {
        return id;
    }
}
