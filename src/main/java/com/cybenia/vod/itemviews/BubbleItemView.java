/*
 * Builds a vertical LinearLayout item with a poster unit (an ItemViewFlowUnit) on top and,
 * optionally, a single-line marquee name below it. Size, focus, selection, click, text size,
 * spacing and name color come from a BubbleItemParams builder or from XML attributes. These values
 * are copied into fields before initialize() builds the top unit from them. Poster, corner mark,
 * top-right text and listeners are forwarded to the top unit, so the forwarding methods expect
 * initialize() to have run. Focus and selection changes flow to the top unit and switch the name's
 * marquee on or off.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

/**
 * 自定义view类，用来显示超载泡泡效果的item，泡泡效果包括：(1)海报、(2)顶部泡泡、右下泡泡 ，（2）影片名称
 * 仅仅对外部提供图片、文字等，除此之外不做业务逻辑处理
 *
 * 支持xml创建的方式
 *
 * xml支持：
 * item 宽高  width== height
 * 是否有焦点   focusalbe
 * 是否支持选中  slectable
 * 是否是超载泡泡效果   hasFocusAni
 * 文本大小  textSize
 * 文本上下文间距   marginBtwViews
 * 文本颜色  bottomNameColor
 *
 */
public class BubbleItemView extends LinearLayout implements View.OnFocusChangeListener{

    /**
     * Pixel fallbacks; the text size one is also used by createBubbleBottomView whenever textSize
     * is zero or negative.
     */
    private static final int DEFAULT_TEXTVIEW_TEXT_SIZE = 30;
    private static final int DEFAULT_ITEM_VIEW_WIDTH = 200;
    private static final int DEFAULT_ITEM_VIEW_HEIGHT = 200;
    protected Context mContext;

    /**
     * Name for the bottom text view; it is read only when createBubbleBottomView builds that view.
     */
    protected CharSequence mBottomName;

    /**
     * Null until createBubbleBottomView runs; the focus and selection handlers check for null
     * before driving the marquee.
     */
    protected CustomMarqueeTextView mBottomNameView;
    protected View mItemBottomView;    //Layout view below the BubbleItemView
    /**
     * Top unit holding the poster and the floating corner view; built in initialize and the target
     * of the forwarding methods.
     */
    protected ItemViewFlowUnit mItemTopView;

    /**
     * Width, height, focusable, selectable and clickable are passed on to the top unit by
     * createItemTopView; marginBtwViews becomes the gap below it.
     */
    protected int itemWidth;
    protected int itemHeight;

    protected boolean isFocusable;
    protected boolean hasFocusAni;

    protected int textSize;
    protected int marginBtwViews;
    protected boolean isSelectable;
    protected boolean isClickable;
    protected int bottomNameColor;

    /**
     * Set only by the params constructor; null for items built from XML.
     */
    protected BubbleItemParams mParams;

    /**
     * Builds no child views; the params constructor chains here so it can copy its fields first
     * and then run initialize once.
     */
    public BubbleItemView(Context context){
        super(context);
        mContext = context;
    }

    public BubbleItemView(Context context, BubbleItemParams params){
        this(context);
        mContext = context;
        mParams = params;

        // Fields must be filled before initialize, since createItemTopView and the margin step
        // read them.
        itemWidth = mParams.itemWidth;
        itemHeight = mParams.itemHeight;
        isFocusable = mParams.focusable;
        isSelectable = mParams.selectable;
        isClickable = mParams.clickable;
        hasFocusAni = mParams.isFocusAni;
        textSize = mParams.textSize;
        marginBtwViews = mParams.marginBtwViews;
        bottomNameColor = mParams.bottomNameColor;

        view = new ImageView(mContext);
        initialize(mContext);
    }

    public BubbleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // Attributes are read against the itemview styleable; the loop visits only indices present
        // in the XML, so absent ones keep the Java default of 0 or false.
        TypedArray type = mContext.getResources().obtainAttributes(attrs, R.styleable.itemview);

        // 按 itemview 属性下标读取
        for(int i=0, indexCount=type.getIndexCount();i<indexCount;i++){
            int attr = type.getIndex(i);
            // Each case is an index within that styleable and fills one field; indices 6, 7 and
            // any others fall to default and are ignored.
            switch (attr){
                case 0:
                    itemWidth = type.getDimensionPixelSize(attr, DEFAULT_ITEM_VIEW_WIDTH);
                    break;
                case 1:
                    itemHeight = type.getDimensionPixelSize(attr, DEFAULT_ITEM_VIEW_HEIGHT);
                    break;
                case 3:
                    isFocusable = type.getBoolean(attr, true);
                    break;
                case 4:
                    isSelectable = type.getBoolean(attr, false);
                    break;
                case 2:
                    hasFocusAni = type.getBoolean(attr, false);
                    break;
                case 5:
                    isClickable = type.getBoolean(attr, true);
                    break;
                case 8:
                    textSize = type.getDimensionPixelSize(attr, DEFAULT_TEXTVIEW_TEXT_SIZE);
                    break;
                case 9:
                    marginBtwViews = type.getDimensionPixelSize(attr, 0);
                    break;
                case 10:
                    bottomNameColor = type.getColor(attr, com.sohu.util.R.color.text_color_focus);
                    break;
                default:
                    break;
            }
        }
        // Recycled only after every value has been copied out, and before initialize.
        type.recycle();

        initialize(mContext);
    }

    /**
     * This path reads no attributes, so initialize sees width and height of 0 and focus, selection
     * and click all false.
     */
    public BubbleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        initialize(mContext);
    }

    private void initialize(Context context){
        // Order matters: the top unit is built from the current fields, added as the first child,
        // and given marginBtwViews as its bottom margin. Only then is it asked to create its tag.
        setOrientation(LinearLayout.VERTICAL);

        setFocusable(isFocusable);
        // The whole item listens for its own focus and relays it in onFocusChange.
        setOnFocusChangeListener(this);

        //创建上面的图片
        mItemTopView = createItemTopView();
        mItemTopView.setFocusable(isFocusable);
        if(mItemTopView != null){
            addView(mItemTopView);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        //设置间距
        lp.bottomMargin = marginBtwViews;
        mItemTopView.setLayoutParams(lp);

        mItemTopView.createTag();
    }

    /*对外提供的方法、灵活度强*/
    View view;
    /**
     * Puts a corner mark on the top unit; an existing ImageView flow view is reused, otherwise a
     * new one is made and installed at the end. Each listed corner_type picks one mark drawable,
     * and any other value, 0 included, gives the transparent drawable, which clears the mark
     * without removing the view.
     */
    public void changeCornerType(int corner_type){
        // 当前tagview存在且是一个imageview，则重用
        if(mItemTopView.getFlowView() instanceof  ImageView){
            view = mItemTopView.getFlowView();
            // 否则需要创建一个新的
        }else {
            view = new ImageView(mContext);
        }

       switch (corner_type){
            case -1:
                view.setBackgroundResource(R.drawable.category_item_mark_vip);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.category_item_mark_4k);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.category_item_mark_bluelight);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.category_item_mark_broadcast);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.category_item_mark_selfmade);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.category_item_mark_lookahead);
                break;
            default:
                view.setBackgroundResource(R.drawable.transparent);
       }

        // Wrap-content params let the mark take its drawable's own size.
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(para);

        //先设置flowview显示的位置
        mItemTopView.setFlowItemOptions(true, 6, 0);
        //如果之前flowview是一个图片的话则不用重设
        if(!(mItemTopView.getFlowView() instanceof  ImageView)){
            mItemTopView.setFlowView(view);
        }
    }

    public BaseMediaItemInfo info;

    /**
     * A null info is ignored, and the previous info and poster stay.
     */
    public void setMediaItemInfo(BaseMediaItemInfo info){
        if(info != null){
            this.info = info;
            setPosterBitmap(info.getPosterUrl());
        }
    }

    public void setPosterBitmap(String url) {
        mItemTopView.setPosterBitmap(url);
    }

    public void setPosterDrawable(Drawable drawable){
        mItemTopView.setPosterDrawable(drawable);
    }

    public Drawable getPosterDrawable(){
        return mItemTopView.getPosterDrawable();
    }

    /**
     * A null bitmap is ignored, leaving the current poster.
     */
    public void setPosterBitmap(Bitmap bt) {
        if (bt != null) {
            mItemTopView.setPosterBitmap(bt);
        }
    }

    public void setPosterResource(int resId) {
        // Only -1 is skipped; any other id, 0 included, goes to setImageResource.
        if (resId != -1) {
            mItemTopView.getContentImageView().setImageResource(resId);
        }
    }

    @Override
    public void setSelected(boolean selected){
        // The item's own selected state always changes; the top unit and the marquee follow only
        // when the item was made selectable.
        super.setSelected(selected);
        if(isSelectable){
            mItemTopView.setSelected(selected);
            //选中状态控制底部传过来的view选中
            if (mBottomNameView != null && mBottomNameView instanceof CustomMarqueeTextView) {
                //若是选中状态则字体开启跑马灯效果
                mBottomNameView.goMarquee(selected);
            }
        }
    }

    /**
     * 创建自定义view起始点的view
     * @return
     */
    protected ItemViewFlowUnit createItemTopView() {
        // Only the size, focus, selection and click flags reach the top unit. Subclasses can
        // override this to supply another unit, and initialize adds whatever is returned.
        ItemViewUnit.ItemParams itemParams = new ItemViewUnit.ItemParams()
                .setItemWidth(itemWidth)
                .setItemHeight(itemHeight)
                .setFocusable(isFocusable)
                .setSelectable(isSelectable)
                .setClickable(isClickable);

        mItemTopView = new ItemViewFlowUnit(getContext(), itemParams);
        return mItemTopView;
    }

    //创建右上角标签view
    public void createBubbleFlowView(){
        // 调用tagview的方法之前需要确定tagview是否肩负其责任
        mItemTopView.setFlowItemOptions(true, 1, 0);

        // The text view uses textSize as raw pixels and the focus text color, and it replaces any
        // flow view the top unit held before.
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(mContext.getResources().getColor(com.sohu.util.R.color.text_color_focus));

        textView.setText("Itali");
        mItemTopView.setFlowView(textView);
    }

    //创建文字view
    public void createBubbleBottomView(){
        //创建文字
        mBottomNameView = new CustomMarqueeTextView(getContext());
        // Each call adds another text view and points mBottomNameView at the newest one, so call
        // it once and after setBottomName, since the name is read only here.
        mBottomNameView.setGravity(Gravity.CENTER);
        mBottomNameView.setSingleLine(true);
        mBottomNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mBottomNameView.setTextColor(bottomNameColor);
        // A textSize of 0 or less falls back to 30 px.
        mBottomNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize > 0 ? textSize : DEFAULT_TEXTVIEW_TEXT_SIZE);

        mBottomNameView.setText(mBottomName);

        // The label is as wide as itemWidth, so a long single-line name scrolls inside that width
        // instead of widening the item.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
                LayoutParams.WRAP_CONTENT);

        // Margins come from the top unit's focusExtra; with focusExtra 20 the left margin is 20
        // and the top margin is (int)(-14.0) = -14, pulling the label up.
        if(mItemTopView != null){
            lp.leftMargin = mItemTopView.focusExtra;
            lp.topMargin = (int) (-mItemTopView.focusExtra * 0.7);
        }

        addView(mBottomNameView, lp);
    }

    public CustomMarqueeTextView getmBottomNameView() {
        return mBottomNameView;
    }

    /**
     * Only stores the text; it appears only if createBubbleBottomView runs afterwards.
     */
    public void setBottomName(CharSequence name) {
        mBottomName = name;
    }

    /**
     * Forwarded to the top unit, which owns click handling for the item.
     */
    public void setOnItemViewClickListener(ItemViewUnit.OnItemViewClickListener listener){
        mItemTopView.setOnItemViewClickListener(listener);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Fires for focus on the whole item, as registered in initialize; the marquee runs only
        // while the item is focused.
        mItemTopView.onFocusChange(v, hasFocus);
        if (mBottomNameView != null) {
            mBottomNameView.goMarquee(hasFocus);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // After the normal pass, the top unit's tagView is measured again at exactly itemWidth by
        // itemHeight; for example, 200 and 300 give a 200 x 300 measure whatever the parent
        // offered.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        //设置测量tagview宽高
        mItemTopView.tagView.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public ItemViewFlowUnit getmItemTopView() {
        return mItemTopView;
    }

    //自定义点击响应事件
    public void setMOnClickListener(OnClickListener listener) {
        // Click and touch listeners go to the top unit, not to this layout.
        mItemTopView.setMOnClickListener(listener);
    }

    /**
     * 触屏点击
     * @param listener
     */
    public void setMOnTouchListener(OnTouchListener listener){
        mItemTopView.setMOnTouchListener(listener);
    }

    /**
     * Fluent builder, read only by the params constructor, so changes made after an item is built
     * do not reach it. Defaults are not focusable, not selectable, clickable, with size and text
     * size 0.
     */
    public static class BubbleItemParams {
        public int itemWidth = 0;
        public int itemHeight = 0;

        boolean focusable = false;
        boolean selectable = false;
        boolean clickable = true;
        boolean isFocusAni = false;
        int textSize = 0;

        int marginBtwViews = 0;

        int mBottomTextViewMarginTop = 0;

        /**
         * Left unset it is 0, which as an Android color int is fully transparent.
         */
        int bottomNameColor;

        public int getmBottomTextViewMarginTop() {
            return mBottomTextViewMarginTop;
        }

        public BubbleItemParams setmBottomTextViewMarginTop(int mBottomTextViewMarginTop) {
            this.mBottomTextViewMarginTop = mBottomTextViewMarginTop;
            return this;
        }

        public BubbleItemParams setBottomNameColor(int color){
            bottomNameColor = color;
            return this;
        }

        public BubbleItemParams setItemWidth(int width){
            this.itemWidth = width;
            return this;
        }

        public BubbleItemParams setItemHeight(int height){
            this.itemHeight = height;
            return this;
        }

        public BubbleItemParams setFocusable(boolean b){
            this.focusable = b;
            return this;
        }

        public BubbleItemParams setSelectable(boolean b){
            this.selectable = b;
            return this;
        }

        /**
         * Fills isFocusAni, which the params constructor copies into hasFocusAni.
         */
        public BubbleItemParams setScaleAni(boolean b){
            this.isFocusAni = b;
            return this;
        }

        public BubbleItemParams setTextSize(int size){
            this.textSize = size;
            return this;
        }

        public BubbleItemParams setMarginBtwViews(int margin){
            this.marginBtwViews = margin;
            return this;
        }

        public BubbleItemParams setClickable(boolean b){
            clickable = b;
            return this;
        }

    }

}
