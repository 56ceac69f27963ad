package com.belvovio.propro.community.bean;

import java.util.List;

/**
 * A lift that may be called remotely: its serial number, name, the floors it may go to and their labels.
 */
public class LadderLongRangeLiftsParent {

    private String sn;
    private String name;
    private String floorsAll;
    private List<String> floors;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFloorsAll() {
        return floorsAll;
    }

    public void setFloorsAll(String floorsAll) {
        this.floorsAll = floorsAll;
    }

    public List<String> getFloors() {
        return floors;
    }

    public void setFloors(List<String> floors) {
        this.floors = floors;
    }
}
