package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout: the refresh and load-more controls that
 * SmartRefreshLayout offers and hands to its listeners.
 */
public interface RefreshLayout {

    void autoRefresh();

    void autoRefreshAnimationOnly();

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);

    void finishLoadMoreWithNoMoreData();

    void setEnableLoadMore(boolean enabled);
}
