/*
 * A focusable tile that shows a search entry's picture and title and can be built from code or
 * layout XML. setUI binds a HotSearchNew.DataBean and keeps it as the view's tag; a click reads
 * the tag back and hands it to SearchNavigator. Gaining focus shows the focus icon, grows the tile
 * to 1.07 times over 300 ms and scrolls a long name as a marquee; losing focus undoes each of
 * these.
 */
package com.cybenia.tv.vod.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account3.SearchNavigator;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SearchInputActivity;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.widget.GlideImageView;

public class SearchActorView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public GlideImageView imageView;
    public ImageView voiceFocusIcon;
    public TextView nameView;
    /**
     * Set through setIndex; only index 0 gets the DPAD_LEFT handling in onKeyDown.
     */
    public int index;

    public SearchActorView(Context context) {
        super(context);
        initView(context);
    }

    public SearchActorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchActorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_no_input_adapter_actor_layout_item, this, true);
        imageView  = (GlideImageView) findViewById(R.id.simple_drawee_view);
        voiceFocusIcon = (ImageView) findViewById(R.id.serach_voice_focused_icon_iv);
        nameView = (TextView) findViewById(R.id.hot_search_actor_name_tv);

        // The view is its own click and focus listener, so replacing either listener from outside
        // turns off that behaviour.
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUI(HotSearchNew.DataBean data) {
        // A null bean leaves the tile unchanged, keeping any tag from an earlier call.
        if (data == null) {
            return;
        }
        setTag(data);
        // The default avatar drawable is passed as both fallback drawables to loadImage.
        imageView.loadImage(Uri.parse(data.getPic()),
                getResources().getDrawable(R.drawable.detail_default_avatar),
                getResources().getDrawable(R.drawable.detail_default_avatar));
        SearchNavigator.bindTitle(data, nameView);
    }

    @Override
    public final void onClick(View view) {
        // A tile clicked before setUI has no bean tag; anything thrown while casting or navigating
        // is caught here and only printed.
        try {
            HotSearchNew.DataBean bean = (HotSearchNew.DataBean) view.getTag();
            SearchNavigator.navigate(view.getContext(), bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            voiceFocusIcon.setVisibility(VISIBLE);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(SearchActorView.this, "scaleX", 1f, 1.07f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(SearchActorView.this, "scaleY", 1f, 1.07f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            setTVOnFocus(nameView);
        } else {
            voiceFocusIcon.setVisibility(GONE);
            // Shrinking starts from the current scale rather than 1.07, so losing focus in the
            // middle of the grow animation does not jump.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(SearchActorView.this, "scaleX", SearchActorView.this.getScaleX(), 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(SearchActorView.this, "scaleY", SearchActorView.this.getScaleY(), 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            setTVUnFocus(nameView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first item (index 0) reacts to DPAD_LEFT: the search input's keyboard takes the focus.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && index == 0) {
            // The cast requires the context to be a SearchInputActivity; its return value decides
            // whether the key counts as handled.
            return ((SearchInputActivity)getContext()).onPressLeftKeyRequestFocus(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setTVOnFocus(TextView textView) {
        // Marquee scrolling runs only while the TextView is selected, and a repeat limit of -1
        // keeps it scrolling indefinitely.
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        // Names that do not fit go back to a trailing ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
