/*
 * Carries one entry of four strings, cc_staff_id, cc_staff_name, is_read and read_time, all set by
 * the single constructor and changeable later through setters.
 */
package com.belvovio.propro.propro.bean;

public class CopyReader {
    private String cc_staff_id;
    /**
     * is_read is a string, not a boolean, so callers compare its text; the constructor stores
     * whatever it is passed, null included.
     */
    private String is_read;
    private String read_time;
    private String cc_staff_name;

    public CopyReader(String cc_staff_id, String is_read, String read_time, String cc_staff_name) {
        this.cc_staff_id = cc_staff_id;
        this.is_read = is_read;
        this.read_time = read_time;
        this.cc_staff_name = cc_staff_name;
    }

    public String getCc_staff_id() {
        return cc_staff_id;
    }

    public void setCc_staff_id(String cc_staff_id) {
        this.cc_staff_id = cc_staff_id;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public String getCc_staff_name() {
        return cc_staff_name;
    }

    public void setCc_staff_name(String cc_staff_name) {
        this.cc_staff_name = cc_staff_name;
    }
}
