/*
 * Holds one record's id, creation time, apply code, phone and content as text plus a list of image
 * strings; it mirrors SRFinishGroup without the evaluate status and step list.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One service record waiting for dispatch or in process.
 */
public class SRWaitDistributionList {

    private String id;
    private String create_time;
    private String apply_code;
    private String estate_phone;
    private String content;
    /**
     * The list is kept by reference and is null until setmImgs runs, so callers check for null
     * before iterating; id has a setter but no getter here.
     */
    private List<String> mImgs;

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getApply_code() {
        return apply_code;
    }

    public void setApply_code(String apply_code) {
        this.apply_code = apply_code;
    }

    public String getEstate_phone() {
        return estate_phone;
    }

    public void setEstate_phone(String estate_phone) {
        this.estate_phone = estate_phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getmImgs() {
        return mImgs;
    }

    public void setmImgs(List<String> mImgs) {
        this.mImgs = mImgs;
    }
}
