/*
 * Gives typed access to the sixteen named views of the fragment_carousel_player layout, whose root
 * is a RelativeLayout. inflate builds the layout, optionally adds it to a parent and passes its
 * root to bind. bind can also be called directly on a view inflated elsewhere. bind checks the
 * sixteen ids one after another, in alphabetical order of their names, and stops at the first
 * missing one. A returned binding has every field set, while a failure reports only one id even
 * when several are absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentCarouselPlayerBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the incoming view to RelativeLayout only when building
     * the binding, so a root of another type passes every lookup and then throws
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView arrowRight;

    public final TextView channelId;

    public final CustomLinearRecyclerView channelList;

    public final TextView channelName;

    public final TextView errorTip;

    /**
     * Held as a plain View, so bind applies no cast and a view of any type with this id is
     * accepted.
     */
    public final View horiLine;

    public final RelativeLayout playingInfoContainer;

    public final LinearLayout playingMenu;

    /**
     * settingContainer wraps the setting title and content views only if the layout nests them
     * that way. The binding itself records each as a separate lookup, independent of nesting.
     */
    public final RelativeLayout settingContainer;

    public final CustomLinearRecyclerView settingContent;

    public final TextView settingTitle;

    public final TextView startTime;

    public final ImageView userGuide;

    public final FrameLayout videoContainer;

    public final CustomLinearRecyclerView videoList;

    public final TextView videoName;

    private FragmentCarouselPlayerBinding(RelativeLayout rootView, ImageView arrowRight,
                                          TextView channelId, CustomLinearRecyclerView channelList,
                                          TextView channelName, TextView errorTip,
                                          View horiLine, RelativeLayout playingInfoContainer,
                                          LinearLayout playingMenu,
                                          RelativeLayout settingContainer,
                                          CustomLinearRecyclerView settingContent,
                                          TextView settingTitle, TextView startTime,
                                          ImageView userGuide, FrameLayout videoContainer,
                                          CustomLinearRecyclerView videoList,
                                          TextView videoName) {
        this.rootView = rootView;
        this.arrowRight = arrowRight;
        this.channelId = channelId;
        this.channelList = channelList;
        this.channelName = channelName;
        this.errorTip = errorTip;
        this.horiLine = horiLine;
        this.playingInfoContainer = playingInfoContainer;
        this.playingMenu = playingMenu;
        this.settingContainer = settingContainer;
        this.settingContent = settingContent;
        this.settingTitle = settingTitle;
        this.startTime = startTime;
        this.userGuide = userGuide;
        this.videoContainer = videoContainer;
        this.videoList = videoList;
        this.videoName = videoName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentCarouselPlayerBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    public static FragmentCarouselPlayerBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. The parent only supplies layout params, so the returned
        // root is the inflated RelativeLayout rather than the parent.
        View root = inflater.inflate(R.layout.fragment_carousel_player, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCarouselPlayerBinding bind(View rootView) {
        // Tracks the id of the current lookup. Each failing check breaks out of the labelled block
        // with this value still set, and the code after the block turns it into the error message.
        int id;
        missingId:
        {
            id = R.id.arrow_right;
            // Each lookup casts the found view to the field's widget type. A view with the right
            // id but the wrong class throws ClassCastException, not the missing-view error.
            ImageView arrowRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_right);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.channel_id;
            TextView channelId = (TextView) ViewBindings.findChildViewById(rootView, R.id.channel_id);
            if (channelId == null) {
                break missingId;
            }

            id = R.id.channel_list;
            CustomLinearRecyclerView channelList = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, R.id.channel_list);
            if (channelList == null) {
                break missingId;
            }

            id = R.id.channel_name;
            TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, R.id.channel_name);
            if (channelName == null) {
                break missingId;
            }

            id = R.id.error_tip;
            TextView errorTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_tip);
            if (errorTip == null) {
                break missingId;
            }

            id = R.id.hori_line;
            // The only lookup without a cast, matching the View-typed field.
            View horiLine = ViewBindings.findChildViewById(rootView, R.id.hori_line);
            if (horiLine == null) {
                break missingId;
            }

            id = R.id.playing_info_container;
            RelativeLayout playingInfoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.playing_info_container);
            if (playingInfoContainer == null) {
                break missingId;
            }

            id = R.id.playing_menu;
            LinearLayout playingMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.playing_menu);
            if (playingMenu == null) {
                break missingId;
            }

            id = R.id.setting_container;
            RelativeLayout settingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.setting_container);
            if (settingContainer == null) {
                break missingId;
            }

            id = R.id.setting_content;
            // channelList, settingContent and videoList share the CustomLinearRecyclerView type,
            // so only the id tells them apart.
            CustomLinearRecyclerView settingContent = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, R.id.setting_content);
            if (settingContent == null) {
                break missingId;
            }

            id = R.id.setting_title;
            TextView settingTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.setting_title);
            if (settingTitle == null) {
                break missingId;
            }

            id = R.id.start_time;
            TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.start_time);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.user_guide;
            ImageView userGuide = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_guide);
            if (userGuide == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.video_container);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_list;
            CustomLinearRecyclerView videoList = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, R.id.video_list);
            if (videoList == null) {
                break missingId;
            }

            id = R.id.video_name;
            TextView videoName = (TextView) ViewBindings.findChildViewById(rootView, R.id.video_name);
            if (videoName == null) {
                break missingId;
            }

            // Arguments follow the field order. This is reached only when none of the sixteen
            // lookups returned null.
            return new FragmentCarouselPlayerBinding((RelativeLayout) rootView, arrowRight, channelId, channelList,
                    channelName, errorTip, horiLine, playingInfoContainer, playingMenu, settingContainer,
                    settingContent, settingTitle, startTime, userGuide, videoContainer, videoList, videoName);
        }
        // For example, if only start_time and video_name are missing, id holds the start_time id
        // when the break happens. The message names start_time, and video_name goes unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
