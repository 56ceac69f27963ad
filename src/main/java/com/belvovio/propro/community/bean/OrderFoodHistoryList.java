/*
 * Describes one past meal order: id, meal type, total, use date, state, weekday name, image and
 * evaluation time. It also holds an evaluation int, five per-aspect rating ints, and the dishes in
 * the order as nested FoodListBean items. Every value is set and read through plain accessors, and
 * no totals or ratings are computed here.
 */
package com.belvovio.propro.community.bean;

import java.util.List;

/**
 * 订餐记录
 */
public class OrderFoodHistoryList {

    private String id;
    private String mealType;
    /**
     * totalMoney is a string, so summing or comparing amounts requires parsing it first. No
     * currency or decimal format is enforced.
     */
    private String totalMoney;
    private String useDate;
    private String state;
    private String weekName;
    private String img;
    private String evaluateTime;
    /**
     * The evaluation and rating fields are primitive ints, unlike the text fields. An instance
     * that was never given them reports 0 rather than null, so callers cannot tell an unset rating
     * from a literal zero.
     */
    private int evaluate;
    private int evaluateOverall;
    private int evaluateFlavor;
    private int evaluatePack;
    private int evaluateAttitude;
    private int evaluateSpeed;
    /**
     * Null until setFoodList runs. getFoodList hands back the same list object that was stored, so
     * changes made through it affect this order.
     */
    private List<FoodListBean> foodList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getEvaluateOverall() {
        return evaluateOverall;
    }

    public void setEvaluateOverall(int evaluateOverall) {
        this.evaluateOverall = evaluateOverall;
    }

    public int getEvaluateFlavor() {
        return evaluateFlavor;
    }

    public void setEvaluateFlavor(int evaluateFlavor) {
        this.evaluateFlavor = evaluateFlavor;
    }

    public int getEvaluatePack() {
        return evaluatePack;
    }

    public void setEvaluatePack(int evaluatePack) {
        this.evaluatePack = evaluatePack;
    }

    public int getEvaluateAttitude() {
        return evaluateAttitude;
    }

    public void setEvaluateAttitude(int evaluateAttitude) {
        this.evaluateAttitude = evaluateAttitude;
    }

    public int getEvaluateSpeed() {
        return evaluateSpeed;
    }

    public void setEvaluateSpeed(int evaluateSpeed) {
        this.evaluateSpeed = evaluateSpeed;
    }

    public List<FoodListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<FoodListBean> foodList) {
        this.foodList = foodList;
    }

    /**
     * Static nested class, so a dish entry can be created without an enclosing order. It holds
     * just the dish name and its image string.
     */
    public static class FoodListBean {

        private String foodName;
        private String img;

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
