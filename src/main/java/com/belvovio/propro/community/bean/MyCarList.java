/*
 * Mutable record of one car: brand, model, number, images and id. All are strings with plain
 * accessors.
 */
package com.belvovio.propro.community.bean;

public class MyCarList {
    private String brand;
    private String model;
    private String number;
    /**
     * images is a single String, not a list. If it carries several references, splitting them is
     * up to the caller.
     */
    private String images;
    private String id;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
