/*
 * Holds one detail row of an order: operator name, creation and handle times, remark and type
 * text, plus a list of image strings.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

public class TakeOrderDetailList {
    private String operator_name;
    private String create_time;
    /**
     * create_time and handle_time are separate strings; nothing here checks their order or format.
     */
    private String handle_time;
    private String remark;
    private String detail_type_text;
    /**
     * The image list is stored and returned by reference and is null until setImageList runs, so
     * callers check for null before iterating.
     */
    private List<String> imageList;

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(String handle_time) {
        this.handle_time = handle_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDetail_type_text() {
        return detail_type_text;
    }

    public void setDetail_type_text(String detail_type_text) {
        this.detail_type_text = detail_type_text;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
