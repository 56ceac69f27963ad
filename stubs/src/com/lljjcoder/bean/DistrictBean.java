// Stand-in for com.lljjcoder.bean.DistrictBean (CityPicker library, not served by any Maven registry): one district of
// the picker's list, by name.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
