/*
 * Immutable work-order record: the constructor sets all five text fields and only getters exist,
 * so nothing can change them afterwards. RepairWaitPresenter builds one per list item from the
 * JSON keys of the same names.
 */
package com.belvovio.propro.community.bean;

/**
 * 报事报修/投诉记录
 */
public class RepairList {
    private String id;
    private String content;
    private String apply_code;
    private String create_time;
    private String estate_phone;

    public RepairList(String id, String content, String apply_code, String create_time, String estate_phone) {
        this.id = id;
        this.content = content;
        this.apply_code = apply_code;
        this.create_time = create_time;
        this.estate_phone = estate_phone;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getApply_code() {
        return apply_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEstate_phone() {
        return estate_phone;
    }
}
