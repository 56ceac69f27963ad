/*
 * Holds one payment line: name and time as text and the amount as a double, which reads as 0.0
 * when unset and carries binary floating-point rounding.
 */
package com.belvovio.propro.propro.bean;

public class PayFeeDetailInfoList {
    private String payName;
    private String time;
    private double money;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
