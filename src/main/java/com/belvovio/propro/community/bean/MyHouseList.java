package com.belvovio.propro.community.bean;

/**
 * Mutable record of one house: its state, id, name, identity type, the building/unit/house split
 * and the province/city/district location. All are strings with plain accessors and no validation.
 */
public class MyHouseList {
    private String state;
    private String id;
    private String name;
    /**
     * identity_type and identityType are two independent fields with separate accessors. Setting
     * one leaves the other untouched, so a reader must use whichever one was filled; the other
     * stays null.
     */
    private String identity_type;
    private String identityType;
    /**
     * Building, unit and house number are kept as separate strings. No combined label is built
     * here, so the caller has to assemble one.
     */
    private String build;
    private String unit;
    private String house;
    private String province;
    private String city;
    private String district;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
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
}
