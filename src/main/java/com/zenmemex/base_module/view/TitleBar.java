/*
 * Builds a title bar from four text views (left, center, right and a second right one), set up
 * from XML attributes and changeable through setters. The constructor reads the attributes,
 * inflates the layout into the bar and finds the four views. initView then applies text, colours,
 * visibility and compound drawables before the TypedArray is recycled. Clicks on the left view go
 * through onClick: with no listener set, the Activity is finished; otherwise the click is passed
 * on. Right, second-right and title listeners are attached directly to their views.
 */
package com.zenmemex.base_module.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmemex.base_module.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

	@ColorRes
	private int centerTitleColor;
	@ColorRes
	private int rightTitleColor;
	private OnClickListener onLeftClickListener;
	private boolean showLeft;
	private boolean showRight;
	private String strTitle;
	private String strLeft;
	private String strRight;

	private Drawable leftDrawable;
	private Drawable rightDrawable;
	private Drawable rightDrawable2;

	/**
	 * Multiplies the right drawable's minimum size; the attribute also defaults to 1, which keeps
	 * that minimum size.
	 */
	private float rightDrawableScale = 1;

	private Context mContext;
	private TextView tvTitle, tvLeft, tvRight, tvRight2;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

		strTitle = typedArray.getString(R.styleable.TitleBar_centerTitle);
		strLeft = typedArray.getString(R.styleable.TitleBar_leftTitle);
		strRight = typedArray.getString(R.styleable.TitleBar_rightTitle);

		centerTitleColor = typedArray.getResourceId(R.styleable.TitleBar_centerTitleColor, R.color.title_bar_txt_color);
		rightTitleColor = typedArray.getResourceId(R.styleable.TitleBar_rightTitleColor, R.color.title_bar_txt_color);
		showLeft = typedArray.getBoolean(R.styleable.TitleBar_showLeft, true);
		// By default the left view is shown and the right view hidden. The second right view has
		// no visibility attribute and keeps the layout's setting.
		showRight = typedArray.getBoolean(R.styleable.TitleBar_showRight, false);

		leftDrawable = typedArray.getDrawable(R.styleable.TitleBar_leftDrawable);
		rightDrawable = typedArray.getDrawable(R.styleable.TitleBar_rightDrawable);
		rightDrawableScale = typedArray.getFloat(R.styleable.TitleBar_rightDrawableScale, 1);
		rightDrawable2 = typedArray.getDrawable(R.styleable.TitleBar_rightDrawable2);
	
		// With attachToRoot true, inflate returns this bar, so the lookups below search the newly
		// added children.
		View view = LayoutInflater.from(context).inflate(R.layout.view_titlebar, this, true);
		tvTitle = view.findViewById(R.id.tv_title_bar_center);
		tvLeft = view.findViewById(R.id.tv_title_bar_left);
		tvRight = view.findViewById(R.id.tv_title_bar_right);
		tvRight2 = view.findViewById(R.id.tv_title_bar_right_2);

		initView();

		typedArray.recycle();
	}

	/** 初始化标题 */
	private void initView() {
		if (strTitle != null) {
			tvTitle.setText(strTitle);
		}
		tvLeft.setVisibility(showLeft ? View.VISIBLE : View.GONE);
		tvRight.setVisibility(showRight ? View.VISIBLE : View.GONE);

		// Resolves the colour resource ids read above; the left and second-right views keep the
		// colours set in the layout.
		tvTitle.setTextColor(getResources().getColor(centerTitleColor));
		tvRight.setTextColor(getResources().getColor(rightTitleColor));

		if (strLeft != null) {
			tvLeft.setText(strLeft);
		}
		if (strRight != null) {
			tvRight.setText(strRight);
		}
		if (rightDrawable != null) {
			setRightDrawable(rightDrawable, rightDrawableScale);
		}

		if (leftDrawable != null) {
			setLeftDrawable(leftDrawable);
		}

		// Unlike the right drawable, this one uses its minimum width and height with no scale
		// attribute.
		if (rightDrawable2 != null) {
			rightDrawable2.setBounds(0, 0, rightDrawable2.getMinimumWidth(), rightDrawable2.getMinimumHeight());
			tvRight2.setCompoundDrawables(null, null, rightDrawable2, null);
		}
		// Only the left view uses this class as its listener, so onClick sees only left-view
		// clicks.
		tvLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the context passed to the constructor is cast to Activity and
		// finished, so this default needs the bar to be created with an Activity context. A
		// listener set later replaces the default completely.
		if (v.getId() == R.id.tv_title_bar_left) {
			if (onLeftClickListener == null) {
				((Activity) mContext).finish();
			} else {
				onLeftClickListener.onClick(v);
			}
		}
	}

	public void setBgColor(int bgColor) {
		setBackgroundColor(bgColor);
	}

	public void setTitleText(String text) {
		tvTitle.setText(text);
	}

	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	public void setLeftText(String text) {
		tvLeft.setText(text);
	}

	public void setRightText(String text) {
		tvRight.setText(text);
	}

	/** 是否显示左边按钮 */
	public void setShowLeft(int show) {
		// Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
		tvLeft.setVisibility(show);
	}

	public void setShowRight(int show) {
		tvRight.setVisibility(show);
	}

	public void setLeftDrawable(Drawable drawable) {
		setLeftDrawable(drawable, 1);
	}

	public void setLeftDrawable(Drawable drawable, float scale) {
		if (drawable == null) {
			return;
		}
		// Bounds are the minimum size times scale, rounded. For example, 24 by 24 at scale 1.5
		// gives 36 by 36, and a width of 25 at scale 0.5 gives 12.5, which rounds to 13. A null
		// drawable is ignored and the current one stays.
		int w = Math.round(drawable.getMinimumWidth() * scale);
		int h = Math.round(drawable.getMinimumHeight() * scale);
		drawable.setBounds(0, 0, w, h);
		tvLeft.setCompoundDrawables(drawable, null, null, null);
	}

	public void setRightDrawable(Drawable drawable) {
		setRightDrawable(drawable, 1);
	}

	public void setRightDrawable2(Drawable drawable) {
		setRightDrawable2(drawable, 1);
	}

	/**
	 * 设置右边
	 */
	public void setRightDrawable(Drawable drawable, float scale) {
		if (drawable == null) {
			return;
		}
		int w = Math.round(drawable.getMinimumWidth() * scale);
		int h = Math.round(drawable.getMinimumHeight() * scale);
		drawable.setBounds(0, 0, w, h);
		// Passing null for the other sides removes any left, top or bottom drawable on tvRight.
		tvRight.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 设置右边
	 */
	public void setRightDrawable2(Drawable drawable, float scale) {
		// Unlike the other drawable setters, this one stores the drawable in the field. A null
		// argument is stored, and the method returns without touching tvRight2.
		this.rightDrawable2 = drawable;
		if (rightDrawable2 == null) {
			return;
		}

		int w = Math.round(rightDrawable2.getMinimumWidth() * scale);
		int h = Math.round(rightDrawable2.getMinimumHeight() * scale);
		rightDrawable2.setBounds(0, 0, w, h);
		tvRight2.setCompoundDrawables(null, null, rightDrawable2, null);
	}

	/**
	 * Gives callers direct access to the right views for changes that have no setter here.
	 */
	public TextView getTvRight() {
		return tvRight;
	}

	public TextView getTvRight2() {
		return tvRight2;
	}

	/**
	 * @return 中间titleText
	 */
	public String getCenterText() {
		return tvTitle.getText().toString();
	}

	/**
	 * Read each time a click arrives, so it can be set or replaced at any point. Setting null
	 * brings back the default of finishing the Activity.
	 */
	public void setOnLeftClickListener(OnClickListener onLeftClickListener) {
		this.onLeftClickListener = onLeftClickListener;
	}

	/**
	 * Attached directly to tvRight without going through onClick, so there is no default action
	 * and null simply removes the listener.
	 */
	public void setOnRightClickListener(OnClickListener onRightClickListener) {
		tvRight.setOnClickListener(onRightClickListener);
	}

	public void setOnTitleClickListener(OnClickListener onTitleClickListener) {
		tvTitle.setOnClickListener(onTitleClickListener);
	}

	public void setOnRight2ClickListener(OnClickListener onRight2ClickListener) {
		tvRight2.setOnClickListener(onRight2ClickListener);
	}
}
