/*
 * Mutable pass-record holder whose four String fields use snake_case names that the accessors
 * keep, as in getRec_mode_txt. show_time and rec_mode_txt are stored as given; this class does not
 * format or translate them.
 */
package com.belvovio.propro.community.bean;

/**
 * A gate pass record (uface record list).
 */
public class GateOpenRecordList {

    private String device_name;
    private String name;
    private String rec_mode_txt;
    private String show_time;

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRec_mode_txt() {
        return rec_mode_txt;
    }

    public void setRec_mode_txt(String rec_mode_txt) {
        this.rec_mode_txt = rec_mode_txt;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }
}
