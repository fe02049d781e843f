package com.zenmemex.task.event;

/**
 * description: 资产事件
 */
public class AssetEvent {

}
