/*
 * Lays out a poster image unit with a reflection and a centered title below it, in a ViewGroup
 * whose size comes from its own fields rather than the parent's specs. One of the constructors
 * sets the fields, and then initialize creates both children, capturing itemWidth, itemHeight and
 * reflectRatio into the image unit's parameters at that moment. onMeasure measures both children
 * before it uses the title's height. onLayout stretches the image over the whole view and places
 * the title under the item area. Only the ReflectedTextViewParams constructor sets reflectRatio
 * and focusExtra; the other constructors leave them at 0.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

public class ReflectedTextView extends ViewGroup {
    //default item view value
    protected int itemWidth;
    protected int itemHeight;
    private static final int DEFAULT_ITEM_VIEW_WIDTH = 200;
    private static final int DEFAULT_ITEM_VIEW_HEIGHT = 200;
    protected boolean isFocusable;
    protected boolean hasFocusAni;
    protected boolean isSelectable;
    protected int textSize;
    private static final int DEFAULT_TEXTVIEW_TEXT_SIZE = 30;
    protected int marginBtwViews;
    private static final String DEFAULT_BOTTOM_TITLE = "Default Title";
    protected String mBottomName;
    protected float reflectRatio;
    /**
     * Padding added on each side horizontally and below the item area; 15 pixels by default.
     */
    protected int focusExtra;
    protected static final int DEFAULT_FOCUS_EXTRA = 15;

    protected CustomMarqueeTextView mBottomNameView;

    protected ItemViewReflectUnit mReflectedImage;

    protected Context mContext;

    public ReflectedTextViewParams mParams;

    /**
     * Builder-style holder whose setters return itself for chaining; the params constructor copies
     * every field into the view.
     */
    public static class ReflectedTextViewParams {
        public int itemWidth = 0;
        public int itemHeight = 0;
        boolean focusable = true;
        boolean selectable = false;
        boolean isFocusAni = false;
        int textSize = 0;
        int marginBtwViews = 0;
        float reflectRatio = 0.5f;

        public ReflectedTextViewParams setItemWidth(int w) {
            this.itemWidth = w;
            return this;
        }

        public ReflectedTextViewParams setItemHeight(int h) {
            this.itemHeight = h;
            return this;
        }

        public ReflectedTextViewParams setFocusable(boolean b) {
            this.focusable = b;
            return this;
        }

        public ReflectedTextViewParams setSelectable(boolean b) {
            this.selectable = b;
            return this;
        }

        public ReflectedTextViewParams setScaleAni(boolean b) {
            this.isFocusAni = b;
            return this;
        }

        public ReflectedTextViewParams setTextSize(int ts) {
            this.textSize = ts;
            return this;
        }

        public ReflectedTextViewParams setMarginBtwViews(int m) {
            this.marginBtwViews = m;
            return this;
        }

        public ReflectedTextViewParams setReflectRatio(float rRatio) {
            this.reflectRatio = rRatio;
            return this;
        }
    }

    /**
     * Creates no children. The params constructor chains here and then calls initialize itself, so
     * the children are made only once.
     */
    public ReflectedTextView(Context context) {
        super(context);
        mContext = context;
    }

    public ReflectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Resources resources = mContext.getResources();
        TypedArray typedArray = resources.obtainAttributes(attrs, R.styleable.itemview);
        int count = typedArray.getIndexCount();
        // getIndexCount covers only the attributes present in the layout, so fields for absent
        // ones stay 0 rather than taking the defaults given here; indices not listed in the switch
        // are ignored.
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    itemWidth = typedArray.getDimensionPixelSize(index, DEFAULT_ITEM_VIEW_WIDTH);
                    break;
                case 1:
                    itemHeight = typedArray.getDimensionPixelSize(index, DEFAULT_ITEM_VIEW_HEIGHT);
                    break;
                case 2:
                    hasFocusAni = typedArray.getBoolean(index, false);
                    break;
                case 3:
                    isFocusable = typedArray.getBoolean(index, true);
                    break;
                case 4:
                    isSelectable = typedArray.getBoolean(index, false);
                    break;
                case 8:
                    textSize = typedArray.getDimensionPixelSize(index, DEFAULT_TEXTVIEW_TEXT_SIZE);
                    break;
                case 9:
                    marginBtwViews = typedArray.getDimensionPixelSize(index, 0);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
        initialize(mContext);
    }

    public ReflectedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // No attributes are read on this path, so every size field is still 0 when the children
        // are created.
        initialize(mContext);
    }

    public ReflectedTextView(Context context, ReflectedTextViewParams params) {
        this(context);
        mParams = params;
        itemWidth = mParams.itemWidth;
        itemHeight = mParams.itemHeight;
        isFocusable = mParams.focusable;
        isSelectable = mParams.selectable;
        hasFocusAni = mParams.isFocusAni;
        textSize = mParams.textSize;
        marginBtwViews = mParams.marginBtwViews;
        reflectRatio = mParams.reflectRatio;
        focusExtra = DEFAULT_FOCUS_EXTRA;
        initialize(mContext);
    }

    private void initialize(Context context) {
        // The child is always made focusable, with reflection enabled.
        ItemViewUnit.ItemParams params = new ItemViewUnit.ItemParams().setItemWidth(itemWidth)
                                            .setItemHeight(itemHeight)
                                            .setFocusable(true)
                                            .setReflectionRatio(reflectRatio)
                                            .setReflectionEnable(true);
        mReflectedImage = new ItemViewReflectUnit(mContext,params);
        addView(mReflectedImage);

        mBottomNameView = new CustomMarqueeTextView(mContext);
        mBottomNameView.setGravity(Gravity.CENTER);
        mBottomNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Placeholder title shown until setBottomTitle replaces it.
        mBottomNameView.setText(DEFAULT_BOTTOM_TITLE);
        mBottomNameView.setTextColor(mContext.getResources().getColor(com.sohu.util.R.color.text_color_focus));
        addView(mBottomNameView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with itemWidth 200, itemHeight 300, reflectRatio 0.5 and focusExtra 15: w = 200
        // + 30 = 230 and h = 300 / 0.5 + 15 = 615, so the item and its reflection fit with the
        // padding.
        int w = itemWidth + focusExtra * 2;
        int h = (int) (itemHeight / (1 - reflectRatio)) + focusExtra;
        int childW = MeasureSpec.makeMeasureSpec(w,MeasureSpec.AT_MOST);
        int childH = MeasureSpec.makeMeasureSpec(h,MeasureSpec.AT_MOST);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++){
            View v = getChildAt(i);
            // The children are measured first because the final height below reads the title's
            // measured height.
            v.measure(childW,childH);
        }
        // The height grows past h only when the title would end below it.
        setMeasuredDimension(w, Math.max(h, itemHeight + focusExtra + marginBtwViews
                                    + mBottomNameView.getMeasuredHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The image unit covers the full view, reflection included.
        mReflectedImage.layout(0,0,r-l,b-t);
        // Centered horizontally: with a width of 230 and a 180-pixel title, it spans 25 to 205,
        // with its top placed marginBtwViews below the padded item area.
        mBottomNameView.layout((getMeasuredWidth() - mBottomNameView.getMeasuredWidth())/2,
                                    itemHeight + focusExtra + marginBtwViews,
                                    (getMeasuredWidth() + mBottomNameView.getMeasuredWidth())/2,
                                    itemHeight + focusExtra + marginBtwViews + mBottomNameView.getMeasuredHeight());
    }

    public void setBottomTitle(String title) {
        mBottomNameView.setText(title);
    }

    public void setPosterBitmap(String url) {
        mReflectedImage.setPosterBitmap(url);
    }

}
