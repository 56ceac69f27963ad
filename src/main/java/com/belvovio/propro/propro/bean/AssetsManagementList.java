/*
 * Holds one asset record as seven strings, each with a getter and setter; only the implicit
 * no-argument constructor exists, so every field starts null.
 */
package com.belvovio.propro.propro.bean;

public class AssetsManagementList {
    private String id;
    private String assets_location;
    /**
     * lessee_time is a plain string; nothing here parses it or checks its format.
     */
    private String lessee_time;
    /**
     * assets_type and assets_source are free strings, not enums, so any value is accepted.
     */
    private String assets_type;
    private String purpose;
    private String assets_source;
    /**
     * har_id is kept beside id as a separate string; nothing here links the two.
     */
    private String har_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssets_location() {
        return assets_location;
    }

    public void setAssets_location(String assets_location) {
        this.assets_location = assets_location;
    }

    public String getLessee_time() {
        return lessee_time;
    }

    public void setLessee_time(String lessee_time) {
        this.lessee_time = lessee_time;
    }

    public String getAssets_type() {
        return assets_type;
    }

    public void setAssets_type(String assets_type) {
        this.assets_type = assets_type;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getAssets_source() {
        return assets_source;
    }

    public void setAssets_source(String assets_source) {
        this.assets_source = assets_source;
    }

    public String getHar_id() {
        return har_id;
    }

    public void setHar_id(String har_id) {
        this.har_id = har_id;
    }
}
