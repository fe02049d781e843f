/*
 * Read-only payment order fields with getters and no setters.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * A published task's payment order; id is the task's id.
 */
public class TaskOrderModel extends BaseModel {

    private String id;
    /**
     * Held as a double, so a value like 0.1 is stored as the nearest binary fraction.
     */
    private double totalAmount;
    private String body;
    private String subject;
    private String outTradeNo;

    public String getId() {
        return id;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
