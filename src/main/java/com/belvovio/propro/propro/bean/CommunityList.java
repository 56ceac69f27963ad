/*
 * Mutable record of six strings, each stored and returned by reference through a plain setter and
 * getter pair, with no validation or defaults.
 */
package com.belvovio.propro.propro.bean;

public class CommunityList {
    private String id;
    private String name;
    /**
     * province, city and district are separate strings; nothing joins them or checks that they
     * belong together, so building a full address is up to the caller.
     */
    private String province;
    private String city;
    private String district;
    private String property_type;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }
}
