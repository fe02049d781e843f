package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Stand-in for the shizhefei ViewPagerIndicator's Indicator: a strip of tabs that
 * IndicatorViewPager fills from its adapter and keeps in step with the pager.
 */
public interface Indicator {

    /** Shows one tab per adapter page; a tap on tab i calls listener.onItemSelected(i). */
    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, OnItemSelectListener listener);

    void setCurrentItem(int position);

    void setScrollBar(ScrollBar scrollBar);

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /** Restyles a tab when it becomes selected or unselected. */
    interface OnTransitionListener {
        void onTransition(View tab, boolean selected);
    }
}
