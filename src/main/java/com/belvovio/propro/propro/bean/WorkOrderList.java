/*
 * Holds one record of thirty-six String fields with getters and setters, plus four constructors.
 * The no-argument constructor leaves every field null so setters can fill it one at a time. The
 * other three constructors set a fixed subset of fields in one call and leave the rest null. Those
 * three share one leading parameter order and differ only at the end, so the choice of constructor
 * decides whether dept_name and status are set. Nothing is validated or derived: text fields such
 * as apply_type_text are stored as given and are not computed from their code counterparts.
 */
package com.belvovio.propro.propro.bean;

public class WorkOrderList {

    private String id;
    private String apply_code;
    private String apply_type;
    private String content;
    private String house_location;
    private String order_time;
    private String image_list;
    private String contact;
    /**
     * Only the eleven-argument constructor sets this; the ten- and nine-argument forms leave
     * status null until setStatus is called.
     */
    private String status;
    private String source_channel;
    private String source_platform;
    private String operator_id;
    private String operator_name;
    private String priority;
    private String sender_id;
    private String sender_name;
    private String remark;
    private String send_time;
    private String taker_id;
    private String taker_name;
    private String work_result;
    private String work_time;
    /**
     * The visit fields, visit_content, visitor_id, visitor_name and visit_time, are set only
     * through setters; no constructor fills any of them.
     */
    private String visit_content;
    private String visitor_id;
    private String visitor_name;
    private String visit_time;
    private String evaluate_status;
    private String evaluate_content;
    /**
     * A String, so averaging scores needs one parse per record, and Double.parseDouble throws on
     * null or non-numeric text. The other evaluate_ fields are set independently, so nothing here
     * keeps them consistent with this one.
     */
    private String evaluate_score;
    private String evaluate_time;
    private String create_time;
    private String update_time;
    private String project_name;
    private String apply_type_text;
    private String dept_name;
    private String taker_logo;

    /**
     * Needed explicitly because declaring the other constructors removes Java's implicit default
     * constructor; without it, new WorkOrderList() would not compile. All fields start null.
     */
    public WorkOrderList(){

    }

    /**
     * Sets eleven fields in one call. Every parameter is a String, so the compiler cannot catch
     * two arguments passed in swapped places. Note that dept_name comes before apply_type_text and
     * status comes last; swapping status and apply_type_text still compiles but stores each value
     * in the wrong field. Every other field, such as apply_code and taker_id, stays null.
     */
    public WorkOrderList(String id, String apply_type, String content, String house_location, String contact, String operator_name, String create_time, String project_name, String dept_name, String apply_type_text, String status) {
        this.id = id;
        this.apply_type = apply_type;
        this.content = content;
        this.house_location = house_location;
        this.contact = contact;
        this.operator_name = operator_name;
        this.create_time = create_time;
        this.project_name = project_name;
        this.dept_name = dept_name;
        this.apply_type_text = apply_type_text;
        this.status = status;
    }

    /**
     * Same as the eleven-argument form without status, which stays null. Otherwise the parameter
     * order matches exactly, so adding a trailing status argument switches to that overload.
     */
    public WorkOrderList(String id, String apply_type, String content, String house_location, String contact, String operator_name, String create_time, String project_name, String dept_name, String apply_type_text) {
        this.id = id;
        this.apply_type = apply_type;
        this.content = content;
        this.house_location = house_location;
        this.contact = contact;
        this.operator_name = operator_name;
        this.create_time = create_time;
        this.project_name = project_name;

        this.dept_name = dept_name;
        this.apply_type_text = apply_type_text;

    }

    /**
     * Also drops dept_name, so apply_type_text moves up to the ninth position. An argument list
     * written for the ten-argument form but cut short after dept_name still compiles and puts the
     * department value into apply_type_text.
     */
    public WorkOrderList(String id, String apply_type, String content, String house_location, String contact, String operator_name, String create_time, String project_name, String apply_type_text) {
        this.id = id;
        this.apply_type = apply_type;
        this.content = content;
        this.house_location = house_location;
        this.contact = contact;
        this.operator_name = operator_name;
        this.create_time = create_time;
        this.project_name = project_name;
        this.apply_type_text = apply_type_text;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApply_code() {
        return apply_code;
    }

    public void setApply_code(String apply_code) {
        this.apply_code = apply_code;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHouse_location() {
        return house_location;
    }

    public void setHouse_location(String house_location) {
        this.house_location = house_location;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getImage_list() {
        return image_list;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces the value set by the eleven-argument constructor, and is the only way to set status
     * on objects built with the shorter forms.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getSource_channel() {
        return source_channel;
    }

    public void setSource_channel(String source_channel) {
        this.source_channel = source_channel;
    }

    public String getSource_platform() {
        return source_platform;
    }

    public void setSource_platform(String source_platform) {
        this.source_platform = source_platform;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getTaker_id() {
        return taker_id;
    }

    public void setTaker_id(String taker_id) {
        this.taker_id = taker_id;
    }

    public String getTaker_name() {
        return taker_name;
    }

    public void setTaker_name(String taker_name) {
        this.taker_name = taker_name;
    }

    public String getWork_result() {
        return work_result;
    }

    public void setWork_result(String work_result) {
        this.work_result = work_result;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getVisit_content() {
        return visit_content;
    }

    public void setVisit_content(String visit_content) {
        this.visit_content = visit_content;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getEvaluate_status() {
        return evaluate_status;
    }

    public void setEvaluate_status(String evaluate_status) {
        this.evaluate_status = evaluate_status;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public String getEvaluate_score() {
        return evaluate_score;
    }

    public void setEvaluate_score(String evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public String getEvaluate_time() {
        return evaluate_time;
    }

    public void setEvaluate_time(String evaluate_time) {
        this.evaluate_time = evaluate_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * create_time is set by all three filling constructors, but update_time is set by none and
     * stays null until this setter runs.
     */
    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    /**
     * Stored independently of apply_type; changing one with its setter leaves the other as it was,
     * so update both when the type changes.
     */
    public String getApply_type_text() {
        return apply_type_text;
    }

    public void setApply_type_text(String apply_type_text) {
        this.apply_type_text = apply_type_text;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    /**
     * Like apply_code and the sender and taker fields, it is set by no constructor, so it reads
     * null until setTaker_logo runs.
     */
    public String getTaker_logo() {
        return taker_logo;
    }

    public void setTaker_logo(String taker_logo) {
        this.taker_logo = taker_logo;
    }
}
