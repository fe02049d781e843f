/*
 * Pulls two entries out of the raw result map once, at construction.
 */
package com.zenmemex.task.model;

import java.util.Map;

/**
 * Alipay's answer: resultStatus "9000" is paid.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    /**
     * A missing key leaves that field null, and a null map throws.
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
