/*
 * Holds one supplier's id, cooperation year and rank, name, address, business_scop, contact name
 * and contact mobile, all as text set and read through plain accessors.
 */
package com.belvovio.propro.propro.bean;

/**
 * One supplier of a project's supplier library.
 */
public class SupplierLibList {
    private String id;
    /**
     * cooperation_year and cooperation_rank are strings, so sorting by them compares text, where
     * "10" sorts before "9".
     */
    private String cooperation_year;
    private String cooperation_rank;
    private String supplier_name;
    private String address;
    /**
     * The field and accessor names keep the spelling business_scop, so code looking it up by name
     * must match that spelling.
     */
    private String business_scop;
    private String contact_name;
    /**
     * contact_mobile as text keeps leading zeros and symbols that a numeric type would lose.
     */
    private String contact_mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCooperation_year() {
        return cooperation_year;
    }

    public void setCooperation_year(String cooperation_year) {
        this.cooperation_year = cooperation_year;
    }

    public String getCooperation_rank() {
        return cooperation_rank;
    }

    public void setCooperation_rank(String cooperation_rank) {
        this.cooperation_rank = cooperation_rank;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness_scop() {
        return business_scop;
    }

    public void setBusiness_scop(String business_scop) {
        this.business_scop = business_scop;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }
}
