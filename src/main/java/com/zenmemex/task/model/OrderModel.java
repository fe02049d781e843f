/*
 * Base asset record with getters only; OrderDetailModel extends it with the withdrawal and task
 * fields.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * An asset record: business is "get" or "spend".
 */
public class OrderModel extends BaseModel {

    private String assetsDetailedId;
    private String type;
    /**
     * The amount is a string, not a number, so no rounding or formatting happens here.
     */
    private String amountStr;
    private String business;
    private long createTime;
    /**
     * An int code that this class does not interpret.
     */
    private int applyCashWithdrawalStatus;

    public String getAssetsDetailedId() {
        return assetsDetailedId;
    }

    public String getType() {
        return type;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getBusiness() {
        return business;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getApplyCashWithdrawalStatus() {
        return applyCashWithdrawalStatus;
    }
}
