package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/** Stand-in for the shizhefei ViewPagerIndicator's ScrollBar: marks the selected tab. */
public interface ScrollBar {

    /** Draws the mark for a selected tab that spans left..right and ends at bottom. */
    void draw(Canvas canvas, int left, int right, int bottom);
}
