/*
 * Plain holder for ten String fields with a getter and setter for each; setters store values
 * unchanged and getters return them as stored, with no checks or conversion.
 */
package com.belvovio.propro.community.bean;

/**
 * Every field starts null until its setter runs. Fields such as uface_delete and easyto_delete are
 * kept as text too, so any comparison of their values is up to the caller.
 */
public class AFRList {

    private String id;
    private String user_id;
    private String guid;
    private String person_guid;
    /**
     * face_url and img_path are plain Strings; nothing here checks that they form a valid address
     * or path.
     */
    private String face_url;
    private String uface_delete;
    private String fafid;
    private String img_path;
    private String easyto_delete;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPerson_guid() {
        return person_guid;
    }

    public void setPerson_guid(String person_guid) {
        this.person_guid = person_guid;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getUface_delete() {
        return uface_delete;
    }

    public void setUface_delete(String uface_delete) {
        this.uface_delete = uface_delete;
    }

    public String getFafid() {
        return fafid;
    }

    public void setFafid(String fafid) {
        this.fafid = fafid;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getEasyto_delete() {
        return easyto_delete;
    }

    public void setEasyto_delete(String easyto_delete) {
        this.easyto_delete = easyto_delete;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
