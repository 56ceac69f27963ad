/*
 * Mutable holder of three strings, each null until set and returned exactly as stored; link_type
 * and link_object are never parsed into any richer form.
 */
package com.belvovio.propro.propro.bean;

public class BannerList {
    private String img;
    private String link_type;
    private String link_object;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_object() {
        return link_object;
    }

    public void setLink_object(String link_object) {
        this.link_object = link_object;
    }
}
