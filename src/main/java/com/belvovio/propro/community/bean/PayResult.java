/*
 * Copies two entries out of a string map at construction and exposes them through getters only.
 */
package com.belvovio.propro.community.bean;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A missing key leaves its field null, and a null map throws NullPointerException here.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
