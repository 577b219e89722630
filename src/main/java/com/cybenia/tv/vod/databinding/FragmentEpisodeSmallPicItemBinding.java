/*
 * Wraps the views of the fragment_episode_small_pic_item layout in one object, so callers reach
 * each child through a typed final field instead of repeated lookups. Either inflate method builds
 * the view tree from the layout and hands it to bind. bind looks up every required child by id,
 * casts it to its widget type and passes them all to the private constructor. A child that cannot
 * be found stops binding with an exception naming its id, so a returned instance always has every
 * field set.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.LottiePlayingView;
import com.cybenia.tv.vod.widget.ScrollingTextView;

public final class FragmentEpisodeSmallPicItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView episodeBtnLogo;

    public final TextView episodeErr;

    public final View episodeFocus;

    public final ImageView episodePoster;

    public final ScrollingTextView episodeTitle1;

    public final TextView episodeTitle2;

    /**
     * Holds the same RelativeLayout as rootView, because bind passes the root for both constructor
     * arguments instead of looking up a child.
     */
    public final RelativeLayout episodeTv;

    public final TextView episodeVideoLength;

    public final ImageView errorLogo;

    public final View nameBg;

    public final LottiePlayingView onPlayIcon;

    private FragmentEpisodeSmallPicItemBinding(RelativeLayout rootView,
            ImageView episodeBtnLogo, TextView episodeErr, View episodeFocus,
            ImageView episodePoster, ScrollingTextView episodeTitle1,
            TextView episodeTitle2, RelativeLayout episodeTv,
            TextView episodeVideoLength, ImageView errorLogo, View nameBg,
            LottiePlayingView onPlayIcon) {
        this.rootView = rootView;
        this.episodeBtnLogo = episodeBtnLogo;
        this.episodeErr = episodeErr;
        this.episodeFocus = episodeFocus;
        this.episodePoster = episodePoster;
        this.episodeTitle1 = episodeTitle1;
        this.episodeTitle2 = episodeTitle2;
        this.episodeTv = episodeTv;
        this.episodeVideoLength = episodeVideoLength;
        this.errorLogo = errorLogo;
        this.nameBg = nameBg;
        this.onPlayIcon = onPlayIcon;
    }

    /**
     * Checks the children in a fixed order, each lookup nested in the success branch of the one
     * before, and returns only when all ten are found; a found view of the wrong class fails its
     * cast with a ClassCastException instead.
     */
    public static FragmentEpisodeSmallPicItemBinding bind(View rootView) {
        // The id is stored in i before each lookup, so when the chain falls out, i names the first
        // child that was missing; if episode_poster is absent, i still holds R.id.episode_poster
        // and the later ids are never looked up.
        int i = R.id.episode_btn_logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.episode_btn_logo);
        if (imageView != null) {
            i = R.id.episode_err;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.episode_err);
            if (textView1 != null) {
                i = R.id.episode_focus;
                View view1 = ViewBindings.findChildViewById(rootView, R.id.episode_focus);
                if (view1 != null) {
                    i = R.id.episode_poster;
                    ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.episode_poster);
                    if (imageView1 != null) {
                        i = R.id.episode_title1;
                        ScrollingTextView scrollingTextView = (ScrollingTextView) ViewBindings.findChildViewById(rootView, R.id.episode_title1);
                        if (scrollingTextView != null) {
                            i = R.id.episode_title2;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.episode_title2);
                            if (textView2 != null) {
                                // The root is cast only after the first six children are found, so
                                // a root that is not a RelativeLayout but lacks one of those
                                // children is reported as a missing view rather than a failed
                                // cast.
                                RelativeLayout relativeLayout = (RelativeLayout)rootView;
                                i = R.id.episode_video_length;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.episode_video_length);
                                if (textView3 != null) {
                                    i = R.id.error_logo;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.error_logo);
                                    if (imageView2 != null) {
                                        i = R.id.name_bg;
                                        View view2 = ViewBindings.findChildViewById(rootView, R.id.name_bg);
                                        if (view2 != null) {
                                            i = R.id.on_play_icon;
                                            LottiePlayingView lottiePlayingView = (LottiePlayingView) ViewBindings.findChildViewById(rootView, R.id.on_play_icon);
                                            if (lottiePlayingView != null)
                                                return new FragmentEpisodeSmallPicItemBinding(relativeLayout, imageView, textView1, view1, imageView1, scrollingTextView, textView2, relativeLayout, textView3, imageView2, view2, lottiePlayingView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the id left in i goes
        // into the NullPointerException message.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentEpisodeSmallPicItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FragmentEpisodeSmallPicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is asked for, so the parent only
        // supplies layout params; the view is added by hand afterwards, and a null parent with
        // attachToParent true throws when addView is called.
        View view = inflater.inflate(R.layout.fragment_episode_small_pic_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public View getRoot() {
        // Returns the same object as getRootView, typed as a plain View to meet the ViewBinding
        // contract.
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
