/*
 * Describes one dish on a dated menu: numeric id, compId, date string, dish name, meal type,
 * image, unit price and state. Implementing Serializable lets instances go where a Serializable is
 * required, and every field is an int or a String.
 */
package com.belvovio.propro.community.bean;

import java.io.Serializable;

/**
 * 订餐菜单
 */
public class OrderFoodMenuList implements Serializable {

    /**
     * id is a primitive int defaulting to 0. The other seven fields are strings defaulting to
     * null.
     */
    private int id;
    private String compId;
    private String dateStr;
    private String foodName;
    private String mealType;
    private String img;
    /**
     * The unit price stays text, so parse it before multiplying by a portion count.
     */
    private String singlePrice;
    private String state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
