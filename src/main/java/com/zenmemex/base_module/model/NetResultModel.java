package com.zenmemex.base_module.model;

/**
 * The server's envelope: code 10000 is success, msg a message to show, data the payload.
 */
public class NetResultModel<T> extends BaseModel {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
