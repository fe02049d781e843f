/*
 * Event object carrying an integer type code; TYPE_READ (0) marks a read notification.
 */
package com.zenmemex.task.event;

/**
 * description: 推送事件
 */
public class PushEvent {
    //已读
    public static final int TYPE_READ = 0;

    private int type;

    public PushEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
