/*
 * Lays out a list of images as a grid of equal square cells, three per row with fixed gaps, and
 * reports taps by index. setUrls rebuilds one ImageView child per entry, setting drawable ids
 * directly and loading anything else through Glide. onMeasure and onLayout both derive the cell
 * size from the width, so the children fill each row. The entry list and the children stay in
 * step, so entry i always pairs with child i.
 */
package com.zenmemex.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenmemex.base_module.adapter.OnItemClickListener;
import com.zenmemex.base_module.utils.DisplayUtil;
import com.zenmemex.task.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of images, three square cells per row. Entries are url/path strings or drawable ids; a tap
 * reports the image's index.
 */
public class GridImageLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int space = (int) DisplayUtil.convertDp2Px(6);
    private final List<Object> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public GridImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the images; an empty list leaves the grid empty.
     */
    public void setUrls(List<?> list) {
        removeAllViews();
        urls.clear();
        // Entries are copied into the field first, so the loop and later getUrls calls see the
        // same order.
        urls.addAll(list);
        for (int i = 0; i < urls.size(); i++) {
            // A copy of i is taken for each iteration, so each cell's listener reports its own
            // index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object url = urls.get(i);
            // An Integer is treated as a drawable resource id. Every other entry goes through
            // String.valueOf to Glide, showing the default image while loading and on failure.
            if (url instanceof Integer) {
                imageView.setImageResource((Integer) url);
            } else {
                Glide.with(getContext()).load(String.valueOf(url))
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setUrls still applies.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
                }
            });
            addView(imageView);
        }
    }

    /**
     * The entries as shown, in order; child i shows entry i.
     */
    public List<Object> getUrls() {
        // Returns the field itself, not a copy; editing it does not rebuild the children.
        return urls;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int cellSize(int width) {
        // Width minus the side padding and the two gaps, split three ways and rounded down. For
        // example, a width of 300 with no padding and a 12 px gap gives (300 - 24) / 3 = 92.
        return (width - getPaddingLeft() - getPaddingRight() - space * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 4 children give (4 + 2) / 3 = 2 rows. With a cell of 92 and a gap of 12, the
        // height is 2 * 92 + 12 = 196, plus vertical padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * space;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, so cells match the size they were measured with. Child i goes to
        // column i % 3 and row i / 3.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + space);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + space);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
