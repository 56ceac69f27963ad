/*
 * Holds a dish id and a portion count. Both are ints that stay 0 until their setters run.
 */
package com.belvovio.propro.community.bean;

/**
 * 提交订单的菜品与份数（按字段名转为 JSON）
 */
public class OrderFoodSubmitList {

    private int foodId;
    private int num;

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
