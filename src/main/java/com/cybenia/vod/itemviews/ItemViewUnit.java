/*
 * Builds a poster tile as a ViewGroup: a shadow/border image sits behind a content view, which is
 * an ImageView unless a subclass overrides getContentView. A focusExtra margin surrounds the
 * content on every side so the chosen look fits inside the view. Settings come from XML
 * attributes, an ItemParams builder or the field defaults, and init() must then run to create the
 * children; the one-argument constructor alone leaves the view without children. Focus and
 * selection changes set mIsChosen and run performItemChosen, usually by posting it. That method
 * toggles the shadow and, when focus animation is on, starts the scale animations that report to
 * an AnimListener. Posters load asynchronously through Universal Image Loader, and clicks are
 * forwarded with the bound item info to an OnItemViewClickListener.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;

/**
 * <per>it is a base of all the item views</per>
 **/

public class ItemViewUnit extends ViewGroup implements View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {


    /**
     * Callbacks relayed from the zoom animations: the Big pair comes from zoomOut's enlarging
     * animation and the Small pair from zoomIn's shrinking one, each only while animListener is
     * non-null.
     */
    public interface AnimListener {

        void onBigAnimStart(Animation animation);

        void onBigAnimEnd(Animation animation);

        void onSmallAnimStart(Animation animation);

        void onSmallAnimEnd(Animation animation);

    }

    /**
     * Builder-style settings for the programmatic constructor; each setter returns this so calls
     * can chain, and a width, height or text size left at 0 falls back to the class defaults
     * there.
     */
    public static class ItemParams {
        public boolean mHasFocusAni = false;
        public boolean mFocusable = false;
        public boolean mSelectable = false;
        public int mWidth = 0;
        public int mHeight = 0;
        public int mTextSize = 0;
        public float mReflectRatio = 0;
        public boolean mReflectEnable = false;
        public boolean mClickable = true;


        public ItemParams setItemWidth(int v) {
            mWidth = v;
            return this;
        }

        public ItemParams setItemHeight(int v) {
            mHeight = v;
            return this;
        }

        public ItemParams setFocusable(boolean v) {
            mFocusable = v;
            return this;
        }

        public ItemParams setSelectable(boolean v) {
            mSelectable = v;
            return this;
        }

        public ItemParams hasFocusAni(boolean v) {
            mHasFocusAni = v;
            return this;
        }

        public ItemParams setTextSize(int v) {
            mTextSize = v;
            return this;
        }

        public ItemParams setReflectionRatio(float ratio) {
            mReflectRatio = ratio;
            return this;
        }

        public ItemParams setReflectionEnable(boolean reflectEnable) {
            mReflectEnable = reflectEnable;
            return this;
        }

        public ItemParams setClickable(boolean v) {
            mClickable = v;
            return this;
        }
    }

    /**
     * <per> an interface to allow user register onclick event;</per>
     */

    public interface OnItemViewClickListener {
        /**
         * Receives the bound info (null if setMediaItemInfo was never given a non-null item), the
         * clicked view and that view's id.
         */
        void onItemClick(BaseMediaItemInfo infoEntry, View view, int id);
    }


    /**
     * <per> applies the chosen state (zoom and shadow) when run</per>
     */
    public final class PerformItemChosen implements Runnable {
        /**
         * One shared instance is reused for every post; it reads mIsChosen when it runs, so
         * several posts queued before it runs all apply the latest state.
         */
        @Override
        public void run() {
            performItemChosen();
        }
    }

    /**
     * Public and replaced by the three-argument onFocusChange, so the last listener passed there
     * receives every later animation callback.
     */
    public AnimListener animListener;
    protected static final int DEFAULT_ITEM_VIEW_WIDTH = 200;
    protected static final int DEFAULT_ITEM_VIEW_HEIGHT = 200;
    protected static final int DEFAULT_TEXTVIEW_TEXT_SIZE = 30;
    protected static final int DEFAULT_FOCUS_EXTRA = 29;

    // control parameter
    protected OnItemViewClickListener mOnItemViewClickListener;
    protected BaseMediaItemInfo info;
    protected PerformItemChosen mPerformItemChosen;
    protected ItemParams mParams;
    protected boolean hasFocusAnim = false;
    protected boolean isFocusable = false;
    protected boolean isSelectable = false;
    protected boolean isClickable = true;
    protected int itemWidth = DEFAULT_ITEM_VIEW_WIDTH;
    protected int itemHeight = DEFAULT_ITEM_VIEW_HEIGHT;
    /**
     * Margin added on each side around the content; init replaces this default with the
     * item_default_focus_extra dimension, and onMeasure adds it twice to each axis.
     */
    protected int focusExtra = DEFAULT_FOCUS_EXTRA;
    protected int textSize = DEFAULT_TEXTVIEW_TEXT_SIZE;
    protected int tagSize;
    protected Context mContext;
    // base poster image is on the content view; shadow is a extra picture;
    protected ImageView imageView, shadow, tagView;
    protected View contentView;
    // image loader
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions mDisplayImageOptions = null;
    protected DisplayImageOptions mDisplayImageOptionsWithDuring = null;
    protected Paint filterPaint = new Paint();
    protected Paint focusPaint = new Paint();
    /**
     * True when the tile should show its chosen (focused or selected) look; written by the focus
     * and selection callbacks and read later by performItemChosen.
     */
    protected boolean mIsChosen = false;
    /**
     * When true, setSelected defers performItemChosen through post; when false it applies the
     * state at once in the calling frame.
     */
    protected boolean selectedToPost = true;
    private Animation scaleBigAnimation;
    private Animation scaleSmallAnimation;
    /**
     * True from the moment the enlarge animation starts until the shrink animation starts, so each
     * zoom runs only from the opposite state.
     */
    private boolean isScale;

    /**
     * Poster URL last loaded by setMediaItemInfo, used by the one-argument variant to skip
     * reloading the same image when an item is rebound.
     */
    private String oldDataString;

    /**
     * Calls init without reading attrs, so this path keeps the field defaults.
     */
    public ItemViewUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ItemViewUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the itemview attributes present in the XML; the switch maps their styleable
        // indices to fields, and any index not listed is ignored.
        TypedArray itemviewElement = getResources().obtainAttributes(attrs, R.styleable.itemview);
        int indexCount = itemviewElement.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = itemviewElement.getIndex(i);
            switch (index) {
                case 0:
                    itemWidth = itemviewElement.getDimensionPixelSize(index, DEFAULT_ITEM_VIEW_WIDTH);
                    break;
                case 1:
                    itemHeight = itemviewElement.getDimensionPixelSize(index, DEFAULT_ITEM_VIEW_HEIGHT);
                    break;
                case 8:
                    textSize = itemviewElement.getDimensionPixelSize(index, DEFAULT_TEXTVIEW_TEXT_SIZE);
                    break;
                case 2:
                    hasFocusAnim = itemviewElement.getBoolean(index, false);
                    break;
                case 3:
                    isFocusable = itemviewElement.getBoolean(index, false);
                    break;
                case 4:
                    isSelectable = itemviewElement.getBoolean(index, false);
                    break;
                case 5:
                    isClickable = itemviewElement.getBoolean(index, true);
                    break;
                default:
                    break;
            }
        }
        // Returns the TypedArray to the pool once every attribute has been copied into fields.
        itemviewElement.recycle();

        init();
    }

    public ItemViewUnit(Context context, ItemParams params) {
        // this(context) only runs the View constructor, so the params are copied first and init
        // then builds the children and applies focusability and clickability from them.
        this(context);
        mParams = params;
        hasFocusAnim = mParams.mHasFocusAni;
        isFocusable = mParams.mFocusable;
        isSelectable = mParams.mSelectable;
        isClickable = mParams.mClickable;
        // A zero size means unset, e.g. new ItemParams().setItemWidth(300) gives itemWidth 300 and
        // itemHeight 200.
        itemWidth = mParams.mWidth == 0 ? DEFAULT_ITEM_VIEW_WIDTH : mParams.mWidth;
        itemHeight = mParams.mHeight == 0 ? DEFAULT_ITEM_VIEW_HEIGHT : mParams.mHeight;
        textSize = mParams.mTextSize == 0 ? DEFAULT_TEXTVIEW_TEXT_SIZE : mParams.mTextSize;
        // initialization
        init();
    }

    public ItemViewUnit(Context context) {
        super(context);
    }

    /**
     * Must run once, after the size and behaviour flags are set; each call adds another shadow and
     * content view as children.
     */
    protected void init() {
        // common settings
        mContext = getContext();
        setFocusable(isFocusable);
        setOnFocusChangeListener(this);
        // Clickability is only turned on here; when isClickable is false the view keeps the
        // platform default and no click listener is set.
        if(isClickable){
            setClickable(isClickable);
            setOnClickListener(this);
        }
        // filter paint
        filterPaint.setColor(0x80000000);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setAntiAlias(true);
        focusPaint.setStrokeWidth(6f);

        // padding of view
        focusExtra = getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra);

        // create ui;
        shadow = new ImageView(mContext);
        // FIT_XY stretches the shadow image over the full outer size, margin included, that
        // onMeasure gives it.
        shadow.setScaleType(ImageView.ScaleType.FIT_XY);
        shadow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.focus_shadow_with_border));
        /**
         * 如果是高清机器
         * */
        if (getDensityDpi() > 160 && getDensityDpi() < 240) {
            // Densities strictly between 160 and 240, such as 213, swap in the _spec variant; 160
            // and 240 themselves keep the first image.
            shadow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.focus_shadow_with_border_spec));
        }

        // Hidden until performItemChosen shows it for the chosen state.
        shadow.setVisibility(INVISIBLE);
        // Added before the content view so it is drawn underneath it.
        addView(shadow);
// open hardware
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A subclass may return a different view here; the poster methods act on
        // getContentImageView, which stays null unless the subclass sets imageView.
        contentView = getContentView();
        addView(contentView);
        // Shows the placeholder poster until a real image is loaded.
        setDefaultPosterResource();

    }

    /**
     * @return density dpi of the display
     */
    public int getDensityDpi() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        return metric.densityDpi;
    }

    /**
     * <per> default it is a image view;</per>
     *
     * @return {@link android.widget.ImageView}
     */
    protected View getContentView() {
        // Stores the view in imageView so getContentImageView can return it.
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    protected ImageView getContentImageView() {
        return imageView;
    }

    /**
     * <per> set info</per>
     *
     * @param info {@link com.cybenia.vod.entity.BaseMediaItemInfo}
     */
    public void setMediaItemInfo(BaseMediaItemInfo info) {
        // A null info is ignored and leaves the current poster and info in place.
        if (info != null) {
            this.info = info;
            // The first binding always loads; later bindings reload only when the URL differs,
            // e.g. rebinding an item with an unchanged URL keeps the displayed bitmap and makes no
            // new request.
            if (oldDataString == null) {
                oldDataString = info.getPosterUrl();
                setPosterBitmap(info.getPosterUrl());
            } else if (!(oldDataString.equals(info.getPosterUrl()))) {
                setPosterBitmap(info.getPosterUrl());
                oldDataString = info.getPosterUrl();
            }
        }
    }

    /**
     * <per> set info</per>
     *
     * @param info {@link com.cybenia.vod.entity.BaseMediaItemInfo}
     */
    public void setMediaItemInfo(BaseMediaItemInfo info, int during) {
        // Always reloads with a fade of the given duration, even for an unchanged URL, and records
        // the URL for the one-argument variant.
        if (info != null) {
            this.info = info;
            setPosterBitmap(info.getPosterUrl(), during);
            oldDataString = info.getPosterUrl();
        }
    }

    /**
     * <per> set poster bitmap of this item view; here must set a default bitmap;</per>
     *
     * @param url poster url
     */
    public void setPosterBitmap(String url) {
        ImageView view = getContentImageView();
        // A null or empty URL, or a missing image view, falls to the else branch.
        if ((imageLoader != null) && (view != null) && (!TextUtils.isEmpty(url))) {
            // Cancels any earlier request on this view so a slower previous download cannot
            // overwrite the new poster.
            imageLoader.cancelDisplayTask(view);
            imageLoader.displayImage(url, view, getDisplayOption());
        } else {
            if (getContentImageView() != null) {
                // Cancelling here keeps a pending download from replacing the placeholder
                // afterwards.
                imageLoader.cancelDisplayTask(getContentImageView());
                getContentImageView().setImageResource(R.drawable.default_poster);
            }
        }
    }

    /**
     * <per> set poster bitmap of this item view; here must set a default bitmap;</per>
     *
     * @param url poster url
     */
    public void setPosterBitmap(String url, int during) {
        ImageView view = getContentImageView();
        if ((imageLoader != null) && (view != null) && (!TextUtils.isEmpty(url))) {
            imageLoader.cancelDisplayTask(view);
            // Uses the fade-in options cached by getDisplayOptionWithDuring on its first call.
            imageLoader.displayImage(url, view, getDisplayOptionWithDuring(during));
        } else {
            if (getContentImageView() != null) {
                imageLoader.cancelDisplayTask(getContentImageView());
                getContentImageView().setImageResource(R.drawable.default_poster);
            }
        }
    }

    /**
     * <per>for some fixed resource(such as right arrow , no further info needed) </per>
     */
    public void setPosterResource(int rid) {
        // -1 is treated as no resource and changes nothing.
        if (rid != -1) {
            // Loads the resource synchronously on the calling thread through the loader's drawable
            // scheme, passing the id as a string.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(ImageDownloader.Scheme.DRAWABLE.wrap("" + rid));
            getContentImageView().setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        }
    }

    public void setPosterDrawable(Drawable poster) {
        // Does nothing for a null drawable or a missing image view.
        if ((poster != null) && (getContentImageView() != null) && (getContentImageView() instanceof ImageView))
            getContentImageView().setImageDrawable(poster);
    }

    public Drawable getPosterDrawable() {
        // Returns null when there is no content image view.
        return ((getContentImageView() == null) || (!(getContentImageView() instanceof ImageView)))?null:getContentImageView().getDrawable();
    }

    public void setPosterBitmap(Bitmap bitmap) {
        // A null or recycled bitmap is ignored, since a recycled bitmap cannot be drawn.
        if ((bitmap != null) && (!bitmap.isRecycled()))
            getContentImageView().setImageBitmap(bitmap);
    }

    /**
     * <per> get info</per>
     *
     * @return {@link com.cybenia.vod.entity.BaseMediaItemInfo}
     */
    public BaseMediaItemInfo getItemInfo() {
        return info;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's spec is not used for the result: setMeasuredDimension below replaces what
        // super.onMeasure stored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: itemWidth 200 and focusExtra 29 give an outer width of 258.
        int outWidth = itemWidth + 2 * focusExtra;
        int outHeight = itemHeight + 2 * focusExtra;
        setMeasuredDimension(outWidth, outHeight);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(outWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(outHeight, MeasureSpec.AT_MOST);
        int count = getChildCount();
        // Every child, including a tag view if createTag added one, is measured at most the outer
        // size.
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.measure(childWidthSpec, childHeightSpec);
        }
        // The content and shadow are then measured again with exact sizes, overriding the loop:
        // the content gets the item size and the shadow the full outer size.
        contentView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        shadow.measure(MeasureSpec.makeMeasureSpec(outWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(outHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content is inset by focusExtra on each side, e.g. 29 to 229 horizontally for a
        // 200-wide item, leaving room for the shadow border around it.
        contentView.layout(focusExtra, focusExtra, focusExtra + itemWidth, focusExtra + itemHeight);
        // The shadow fills the whole view, sized from this view's own layout bounds.
        shadow.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // While pressed, only the content area is covered with filterPaint; setPressed triggers
        // the redraw.
        if (isPressed()) {
            canvas.drawRect(focusExtra, focusExtra, itemWidth + focusExtra, itemHeight + focusExtra, filterPaint);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Non-focusable tiles ignore focus changes entirely.
        if (isFocusable) {
            mIsChosen = hasFocus;
            if (mPerformItemChosen == null) {
                mPerformItemChosen = new PerformItemChosen();
            }
            // Posting defers the visual change to a later pass of the UI loop instead of running
            // it inside the focus callback.
            post(mPerformItemChosen);
        }
    }

    /**
     * Same as onFocusChange but first replaces animListener, which stays set for later animations
     * too.
     */
    public void onFocusChange(View v, boolean hasFocus, AnimListener listener) {
        if (isFocusable) {
            animListener = listener;
            mIsChosen = hasFocus;
            if (mPerformItemChosen == null) {
                mPerformItemChosen = new PerformItemChosen();
            }
            post(mPerformItemChosen);
        }
    }


    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        // The selected state always reaches super; the chosen look follows it only for selectable
        // tiles.
        if (isSelectable) {
            mIsChosen = isSelected;
            if (selectedToPost) {
                if (mPerformItemChosen == null) {
                    mPerformItemChosen = new PerformItemChosen();
                }
                post(mPerformItemChosen);
            } else {
                performItemChosen();
            }
        }
    }


    /**
     * No layout is requested here, so the new margin applies on the next measure and layout pass.
     */
    public void setFocusExtra(int focusExtra) {
        this.focusExtra = focusExtra;
    }

    public int getFocusExtra() {
        return focusExtra;
    }

    public void setSelectedToPost(boolean flag) {
        selectedToPost = flag;
    }

    /**
     * Only stores the flag; the visuals change on the next performItemChosen run.
     */
    public void setIsChosen(boolean isSelected) {
        mIsChosen = isSelected;
    }

    /**
     * Redraws and shows or hides the shadow; with focus animation on, a chosen tile is enlarged
     * and brought to the front so its zoom draws over its siblings, and an unchosen tile shrinks
     * back.
     */
    protected void performItemChosen() {
        invalidate();
        if (mIsChosen) {
            if (hasFocusAnim) {
                zoomOut();
                bringToFront();
            }
            shadow.setVisibility(VISIBLE);
        } else {
            if (hasFocusAnim)
                zoomIn();
            shadow.setVisibility(INVISIBLE);
        }
    }

    /**
     * 前景shaw显示
     *
     * @param visibility
     */
    public void setShadowVisibility(int visibility) {
        shadow.setVisibility(visibility);
    }


    public void setTagVisibility(int visibility) {
        // tagView exists only after createTag has run.
        tagView.setVisibility(visibility);
    }

    public void setTagType(int tagType) {
        // Takes a drawable resource id and makes the tag visible with it.
        tagView.setImageDrawable(mContext.getResources().getDrawable(tagType));
        setTagVisibility(VISIBLE);
    }

    /**
     * <per> initialization of the image view</per>
     */
    protected void setDefaultPosterResource() {
        if (getContentImageView() != null)
            getContentImageView().setImageResource(R.drawable.default_poster);

    }

    public void setTransparentPosterResource() {
        if (getContentImageView() != null)
            getContentImageView().setImageResource(com.sohu.util.R.color.transparent_color);
    }

    /**
     * Adds a hidden tag image, showing the VIP mark until setTagType changes it.
     */
    protected void createTag() {
        tagSize = getResources().getDimensionPixelSize(R.dimen.home_page_tag);
        tagView = new ImageView(mContext);
        tagView.setScaleType(ImageView.ScaleType.FIT_END);
        tagView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.category_item_mark_vip));
        tagView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tagView.setVisibility(View.GONE);
        addView(tagView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * <per>redraw to show or hide the pressed overlay</per>
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        postInvalidate();
    }


    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;

    }

    /**
     * Starts the enlarge animation unless the tile is already enlarged; a new listener is attached
     * on every call and relays start and end to animListener.
     */
    public void zoomOut() {
        if (scaleBigAnimation == null) {
            scaleBigAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_big);
        }
        scaleBigAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animListener != null) {
                    animListener.onBigAnimStart(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animListener != null) {
                    animListener.onBigAnimEnd(animation);
                }
                isScale = true;
            }
        });
        // isScale is set when starting, not only at the end, so a second zoomOut during the
        // animation does not restart it.
        if (!isScale) {
            startAnimation(scaleBigAnimation);
            isScale = true;
        }
    }

    /**
     * Mirror of zoomOut for shrinking; its listener is attached once, when the animation is first
     * loaded.
     */
    public void zoomIn() {
        if (scaleSmallAnimation == null) {
            scaleSmallAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
            scaleSmallAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animListener != null) {
                        animListener.onSmallAnimStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animListener != null) {
                        animListener.onSmallAnimEnd(animation);
                    }
                    isScale = false;
                }
            });
        }
        // Only shrinks a tile that was enlarged, so a tile that never zoomed does not animate when
        // it loses the chosen state.
        if (isScale) {
            startAnimation(scaleSmallAnimation);
            isScale = false;
        }
    }


    @Override
    public void onClick(View v) {
        invalidate();
        if (mOnItemViewClickListener != null) {
            // v is this tile, since init registers the tile as its own click listener.
            int id = v.getId();
            mOnItemViewClickListener.onItemClick(info, v, id);
        }
    }



    public void setOnItemViewClickListener(OnItemViewClickListener l) {
        mOnItemViewClickListener = l;
    }



    /**
     * Replaces the options getDisplayOption returns; passing null makes its next call rebuild the
     * default.
     */
    public void initDisplayOption(DisplayImageOptions option) {
        mDisplayImageOptions = option;
    }

    protected DisplayImageOptions getDisplayOption() {
        // Default options, built once on first use: disk cache only, a 300 ms fade-in, RGB_565
        // bitmaps, integer subsampling and the default poster while loading.
        if (mDisplayImageOptions == null) {
            mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
                    .displayer(
                            new FadeInBitmapDisplayer(
                                    300))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .showImageOnLoading(R.drawable.default_poster).build();
        }
        return mDisplayImageOptions;
    }
    protected DisplayImageOptions getDisplayOptionWithDuring(int durContent) {
        // Built once with the first durContent passed; later calls return the cached options
        // whatever duration they ask for.
        if (mDisplayImageOptionsWithDuring == null) {
            mDisplayImageOptionsWithDuring = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
                    .displayer(
                            new FadeInBitmapDisplayer(
                                    durContent))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .showImageOnLoading(R.drawable.default_poster).build();
        }
        return mDisplayImageOptionsWithDuring;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // If this tile is registered as a touch listener, a touch down moves focus to it, and
        // returning false lets the event continue to normal click handling.
        if (action == MotionEvent.ACTION_DOWN) {
            requestFocus();
        }
        return false;
    }
}
