/*
 * Immutable app-wide event whose type code is 0 to close the app or 1 to refresh the home page.
 */
package com.zenmemex.task.model;

/**
 * description: 状态事件
 */
public class SystemEvent {
    //关闭应用
    public static final int TYPE_FINISH_APP = 0;
    //刷新首页主页
    public static final int TYPE_REFRESH_HOME = 1;

    private int type;

    public SystemEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
