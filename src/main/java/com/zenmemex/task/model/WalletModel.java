/*
 * Read-only holder of four double amounts. The class has no setters, so the values must be filled
 * some other way; an amount that is never filled reads 0.0.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

public class WalletModel extends BaseModel {

    private double available;
    private double earned;
    private double offline;
    private double withdrawal;

    public double getAvailable() {
        return available;
    }

    public double getEarned() {
        return earned;
    }

    public double getOffline() {
        return offline;
    }

    public double getWithdrawal() {
        return withdrawal;
    }
}
