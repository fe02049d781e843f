package com.zenmemex.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenmemex.base_module.utils.DisplayUtil;
import com.zenmemex.base_module.view.CircleImageView;
import com.zenmemex.task.config.ImageUtil;

import java.util.List;

/**
 * A row of small round avatars, each overlapping the one before it.
 */
public class DiscussionAvatarView extends LinearLayout {

    private final int size = (int) DisplayUtil.convertDp2Px(24);
    private final int overlap = (int) DisplayUtil.convertDp2Px(8);

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one avatar per relative path, in order; an empty list shows none.
     */
    public void setData(List<String> avatars) {
        removeAllViews();
        for (int i = 0; i < avatars.size(); i++) {
            CircleImageView imageView = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) params.leftMargin = -overlap;
            addView(imageView, params);
            ImageUtil.loadImage(getContext(), avatars.get(i), imageView);
        }
    }
}
