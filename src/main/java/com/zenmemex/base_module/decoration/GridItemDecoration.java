/*
 * Gives every RecyclerView cell the same gap on all four sides. The Builder collects the context
 * and both spans in dp, and build hands it to the private constructor, which converts the spans to
 * pixels once using the screen density.
 */
package com.zenmemex.base_module.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between grid cells: half of each span on every side of a cell.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;

    private GridItemDecoration(Builder builder) {
        float density = builder.context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 5 dp at density 2.75 gives 13.75 and is stored as 13 px.
        horizontalSpan = (int) (builder.horizontalSpanDp * density);
        verticalSpan = (int) (builder.verticalSpanDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each give half, so the gap between two cells is the full span while
        // the outer edges get only half. An odd span such as 13 gives 6 on each side and 12
        // between cells.
        outRect.set(horizontalSpan / 2, verticalSpan / 2, horizontalSpan / 2, verticalSpan / 2);
    }

    public static class Builder {

        private final Context context;
        private int horizontalSpanDp;
        private int verticalSpanDp;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpanDp(int horizontalSpanDp) {
            this.horizontalSpanDp = horizontalSpanDp;
            return this;
        }

        public Builder setVerticalSpanDp(int verticalSpanDp) {
            this.verticalSpanDp = verticalSpanDp;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
