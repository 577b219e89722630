/*
 * Short-video search tile built on SearchItemView. It loads its poster through Universal Image
 * Loader, with the view itself as the target. It hands the base class a caption in which the part
 * matching the search key is coloured. The highlight range comes from the pinyin initials of the
 * text, matched against the upper-case key.
 */
package com.cybenia.vod.moudle.search.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.application.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.util.R;
import com.cybenia.vod.moudle.search.PinyinUtils;
import com.calmelia.tv.util.log.LogManager;

public class SearchShortVideoItemView extends SearchItemView {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions mDisplayImageOptions = null;
    protected SearchVideoItemParams params;

    public SearchShortVideoItemView(Context context) {
        super(context);
    }

    public SearchShortVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchShortVideoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this constructor marks the tile focusable and clickable; the others leave those flags
     * to the base class.
     */
    public SearchShortVideoItemView(Context context, AttributeSet attrs, int defStyle, SearchVideoItemParams params) {
        super(context, attrs, defStyle);
        this.params = params;
        setFocusable(true);
        setClickable(true);
    }

    public SearchShortVideoItemView(Context context, SearchVideoItemParams params) {
        super(context);
        this.params = params;
    }

    @Override
    public CharSequence setBottomText(String content, String mKey) {
        // Both ends are 0 when nothing matches or the key is null, which gives an empty span and
        // uncoloured text.
        int[] tmp_pos = subPosNeedColor(content, mKey);
        SpannableString tmp_ss = new SpannableString(content);
        tmp_ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.special_tip_color)), tmp_pos[0], tmp_pos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setBottomText(tmp_ss);
        // The highlighted text is returned as well as passed to the base class.
        return tmp_ss;
    }

    private int[] subPosNeedColor(String name, String mKey) {
        int[] tmp = new int[2];
        String tmp1 = PinyinUtils.getPinYinHeadChar(name).toUpperCase();
        // A null key skips matching instead of failing. For example, initials "ABC" with key "BC"
        // give {1, 3}.
        if (tmp1 != null && mKey != null && tmp1.contains(mKey)) {
            tmp[0] = tmp1.indexOf(mKey);
            tmp[1] = tmp[0] + mKey.length();
        }

        return tmp;
    }

    public void setPosterBitmap(String url) {
        // Null or empty URLs are skipped, so the view keeps whatever image it already shows.
        if (imageLoader != null && !TextUtils.isEmpty(url)) {
            LogManager.d("SearchItemView", "url:" + url);
            imageLoader.displayImage(url, this, getDisplayOption());
        }
    }

    protected DisplayImageOptions getDisplayOption() {
        // Builds options around the default_poster drawable for this loader.
        return ImageLoaderConfig.getImageOptions(com.cybenia.tv.vod.R.drawable.default_poster, 0, false, true);
    }
}
