/*
 * Holds a record of String fields plus a list of SRChild entries, with plain getters and setters.
 * It extends Observable and implements Observer, but no setter calls setChanged or
 * notifyObservers. Changing a field therefore notifies no registered observer.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SRGroup extends Observable implements Observer {

    private String id;
    private String apply_code;

    private String content;
    private String image_list;
    private String apply_type;  // 上报类型
    private String create_time;
    private String status;      // 状态
    private String evaluate_status;
    private String estate_phone;        // 物业电话
    // 流程记录列表
    private List<SRChild> flowList;


    /**
     * Runs when an Observable this object is registered with sends a notification. The body
     * changes nothing, so registering this object has no effect on its fields.
     */
    @Override
    public void update(Observable o, Object arg) {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getImage_list() {
        return image_list;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public String getApply_code() {
        return apply_code;
    }

    public void setApply_code(String apply_code) {
        this.apply_code = apply_code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEvaluate_status() {
        return evaluate_status;
    }

    public void setEvaluate_status(String evaluate_status) {
        this.evaluate_status = evaluate_status;
    }

    public String getEstate_phone() {
        return estate_phone;
    }

    public void setEstate_phone(String estate_phone) {
        this.estate_phone = estate_phone;
    }

    public List<SRChild> getFlowList() {
        return flowList;
    }

    public void setFlowList(List<SRChild> flowList) {
        this.flowList = flowList;
    }



}
