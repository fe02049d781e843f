/*
 * Extends OrderModel, so a detail carries the list fields such as amountStr and createTime plus
 * the extra ones below. Only some fields apply to a given typeId, and any field that is not filled
 * keeps Java's default of null or 0.
 */
package com.zenmemex.task.model;

/**
 * One asset record in full: typeId 2 and 3 are withdrawals, 15 an offline payment.
 */
public class OrderDetailModel extends OrderModel {

    /**
     * Compare against 2, 3 and 15 to pick which of the fields below are meaningful.
     */
    private int typeId;
    private long cashWithdrawalHandleTime;
    private String cashWithdrawalTerminalStr;
    private String holder;
    private String cashWithdrawalAccount;
    private long applyCashWithdrawalTime;
    private String applyWithdrawalOrderNumber;
    private String serialNumber;
    private String taskTitle;
    private String taskId;

    public int getTypeId() {
        return typeId;
    }

    public long getCashWithdrawalHandleTime() {
        return cashWithdrawalHandleTime;
    }

    public String getCashWithdrawalTerminalStr() {
        return cashWithdrawalTerminalStr;
    }

    public String getHolder() {
        return holder;
    }

    public String getCashWithdrawalAccount() {
        return cashWithdrawalAccount;
    }

    public long getApplyCashWithdrawalTime() {
        return applyCashWithdrawalTime;
    }

    public String getApplyWithdrawalOrderNumber() {
        return applyWithdrawalOrderNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskId() {
        return taskId;
    }
}
