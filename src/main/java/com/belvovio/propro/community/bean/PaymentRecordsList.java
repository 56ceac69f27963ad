/*
 * Mutable record of one payment: id, name, time and amount. Each is a string with a plain getter
 * and setter.
 */
package com.belvovio.propro.community.bean;

/**
 * 缴费记录
 */
public class PaymentRecordsList {
    private String id;
    private String payment_name;
    private String payment_time;
    /**
     * money is text, so totals across records need each value parsed first. No format is checked
     * here.
     */
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
