/*
 * Holds typed references to the six required children of the home_carousel_channel layout, whose
 * root is a RelativeLayout. The children are three text views, a nested RelativeLayout, a
 * PlayingView and an ImageView. The inflate overloads inflate the layout and hand it to bind. bind
 * resolves each child by ID and constructs the holder only when all are found. channelItemView is
 * a child layout distinct from the root returned by getRoot.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.PlayingView;
import androidx.viewbinding.ViewBindings;

public final class HomeCarouselChannelBinding implements ViewBinding {
    public final TextView channelId;
    public final RelativeLayout channelItemView;
    public final TextView channelName;
    public final PlayingView channelPlaying;
    public final ImageView iconCurrentPlaying;
    public final TextView playingVideoName;
    private final RelativeLayout rootView;

    private HomeCarouselChannelBinding(RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, TextView textView2, PlayingView playingView, ImageView imageView, TextView textView3) {
        this.rootView = relativeLayout;
        this.channelId = textView;
        this.channelItemView = relativeLayout2;
        this.channelName = textView2;
        this.channelPlaying = playingView;
        this.iconCurrentPlaying = imageView;
        this.playingVideoName = textView3;
    }

    /**
     * Resolves channel_id, channel_item_view, channel_name, channel_playing, icon_current_playing
     * and playing_video_name in that order, each nested under the success of the previous one. id
     * is overwritten before every lookup, so the exception always names the first missing child.
     * For example, if the first four resolve but icon_current_playing does not, id holds
     * R.id.icon_current_playing.
     */
    public static HomeCarouselChannelBinding bind(View view) {
        int id = R.id.channel_id;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.channel_id);
        if (textView != null) {
            id = R.id.channel_item_view;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.channel_item_view);
            if (relativeLayout != null) {
                id = R.id.channel_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.channel_name);
                if (textView2 != null) {
                    id = R.id.channel_playing;
                    PlayingView playingView = (PlayingView) ViewBindings.findChildViewById(view, R.id.channel_playing);
                    if (playingView != null) {
                        id = R.id.icon_current_playing;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_current_playing);
                        if (imageView != null) {
                            id = R.id.playing_video_name;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.playing_video_name);
                            if (textView3 != null) {
                                // The root and channel_item_view must both be RelativeLayout
                                // instances, or the cast throws ClassCastException.
                                return new HomeCarouselChannelBinding((RelativeLayout) view, textView, relativeLayout, textView2, playingView, imageView, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message resolves the stored id through
        // the bound view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static HomeCarouselChannelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent contributes only layout parameters. It adds
     * the view to viewGroup only when attachToParent is true, in which case viewGroup must not be
     * null.
     */
    public static HomeCarouselChannelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.home_carousel_channel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the return type to RelativeLayout and returns the view that bind received.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
