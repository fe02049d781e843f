/*
 * Builds a single row view with an icon, a title, a content line and an arrow image, set from XML
 * attributes. The constructor reads every attribute into fields and recycles the array, and only
 * then does initView inflate the layout and apply those fields. Changing this order would make
 * initView run on unset fields. After construction, only the two text setters change the row.
 */
package com.zenmemex.base_module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmemex.base_module.R;

public class ItemSingleView extends LinearLayout {
    
    private Context context;
    
    private ImageView ivIcon;
    
    private TextView tvTitle, tvContent;
    
    private ImageView ivInto;
    
    private String strTitle, strContent;
    
    private int colorbg, colorTitle, colorContent;
    
    private boolean showIcon, showInto;
    
    private Drawable iconDrawable;
    
    public ItemSingleView(Context context) {
        this(context, null);
    }
    
    public ItemSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The shorter constructors chain here with null attrs and style 0. In that case every
     * attribute takes its default: empty title and content, the default colours, and both images
     * visible.
     */
    public ItemSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSingleView);
        
        strTitle = typedArray.getString(R.styleable.ItemSingleView_itemSingleTitle);
        strContent = typedArray.getString(R.styleable.ItemSingleView_itemSingleContent);
        
        // Colours are kept as resource ids and resolved in initView; a value that is not a
        // resource reference falls back to the default id. Without a background id (0) the view
        // keeps android:background.
        colorbg =
            typedArray.getResourceId(R.styleable.ItemSingleView_itemSingleBackground, 0);
        colorTitle = typedArray.getResourceId(R.styleable.ItemSingleView_itemSingleTitleColor, R.color.font_black);
        colorContent = typedArray.getResourceId(R.styleable.ItemSingleView_itemSingleContentColor, R.color.font_9);

        // Both flags default to true, so the icon and the arrow image are shown unless the XML
        // sets them to false.
        showIcon = typedArray.getBoolean(R.styleable.ItemSingleView_showItemIcon, true);

        showInto = typedArray.getBoolean(R.styleable.ItemSingleView_showItemInto, true);
        
        iconDrawable = typedArray.getDrawable(R.styleable.ItemSingleView_itemSingleIcon);
        
        // All values are copied into fields before this call, because the TypedArray must not be
        // read after it is recycled.
        typedArray.recycle();
 
        initView(context);
    }
    
    private void initView(Context context) {
        // Passing true for attachToRoot adds the layout's views as children of this LinearLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_item_single, this, true);
        
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ivIcon = findViewById(R.id.iv_icon);
        ivInto = findViewById(R.id.iv_into);
        
        // A missing title or content becomes an empty string, so any text the layout gives these
        // views is cleared.
        tvTitle.setText(strTitle == null ? "" : strTitle);
        tvTitle.setTextColor(getResources().getColor(colorTitle));
        tvContent.setText(strContent == null ? "" : strContent);
        tvContent.setTextColor(getResources().getColor(colorContent));
        if (colorbg != 0) {
            setBackgroundResource(colorbg);
        }
    
        ivIcon.setVisibility(showIcon?VISIBLE:GONE);
    
        ivInto.setVisibility(showInto?VISIBLE:GONE);
        
        // With no itemSingleIcon attribute, the ImageView keeps whatever image the layout gives
        // it.
        if (iconDrawable != null){
            ivIcon.setImageDrawable(iconDrawable);
        }
    }
    
    /**
     * Writes to the content line (tvContent), not the title.
     */
    public void setSmallText(String txt){
        tvContent.setText(txt);
    }
    
    public void setTitleText(String txt){
        tvTitle.setText(txt);
    }
}
