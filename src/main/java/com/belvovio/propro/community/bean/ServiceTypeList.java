/*
 * Holds one service type entry of nine String fields with a getter and setter for each. Three
 * constructors fill none of the fields, all of them, or the first three.
 */
package com.belvovio.propro.community.bean;

public class ServiceTypeList {

    private String id;
    private String name;
    private String logo_uri;
    private String type_desc;
    private String operator_id;
    private String delete_status;
    private String delete_operator;
    private String create_time;
    private String update_time;

    /**
     * Leaves every field null; setters fill them afterwards.
     */
    public ServiceTypeList() {
    }

    /**
     * Assigns all nine fields by position, so arguments must come in this order: id, name,
     * logo_uri, type_desc, operator_id, delete_status, delete_operator, create_time, update_time.
     */
    public ServiceTypeList(String id, String name, String logo_uri, String type_desc, String operator_id, String delete_status, String delete_operator, String create_time, String update_time) {
        this.id = id;
        this.name = name;
        this.logo_uri = logo_uri;
        this.type_desc = type_desc;
        this.operator_id = operator_id;
        this.delete_status = delete_status;
        this.delete_operator = delete_operator;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    /**
     * Fills only id, name and logo_uri; the other six fields stay null, so getters such as
     * getType_desc return null until their setters are called.
     */
    public ServiceTypeList(String id, String name, String logo_uri) {
        this.id = id;
        this.name = name;
        this.logo_uri = logo_uri;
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

    public String getLogo_uri() {
        return logo_uri;
    }

    public void setLogo_uri(String logo_uri) {
        this.logo_uri = logo_uri;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getDelete_status() {
        return delete_status;
    }

    /**
     * delete_status is a String; this class gives it no meaning and checks nothing.
     */
    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public String getDelete_operator() {
        return delete_operator;
    }

    public void setDelete_operator(String delete_operator) {
        this.delete_operator = delete_operator;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
