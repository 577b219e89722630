/*
 * Binds the views of the common_videoview_child layout to typed final fields, so callers reach the
 * ad view, cover images, loading view, hint text, screen view and three nested bindings without
 * doing their own lookups. inflate adds the layout's views into a caller-supplied parent and then
 * runs bind on that parent, so the parent becomes the root. bind can also be called on a view that
 * is already inflated. bind checks ten ids in a fixed order and throws on the first one absent, so
 * a returned instance has every field set.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.ott.ad.AdvertView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.valsaro.base.widget.SohuScreenView;


public final class CommonVideoviewChildBinding implements ViewBinding {
    /**
     * The root is whatever view was passed to bind; when created through inflate, this is the
     * caller's parent, not a view built from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AdvertView adcontainer;

    @NonNull
    public final ImageView defalutCover;

    @NonNull
    public final ImageView imageCover;

    @NonNull
    public final ImageView imageCoverFullscreen;

    /**
     * Holds the wrapper binding made from the view with id layout_controller_bar, not the view
     * itself; layoutControllerBarForTouch and tvLayoutControllerTitle follow the same pattern.
     */
    @NonNull
    public final ChildPlayerLayoutControllerBarBinding layoutControllerBar;

    @NonNull
    public final PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch;

    @NonNull
    public final PlayerLoadingView progressbar;

    @NonNull
    public final TextView scalePlayerHint;

    @NonNull
    public final SohuScreenView screenContainer;

    @NonNull
    public final PlayerLayoutControllerTitleBinding tvLayoutControllerTitle;

    /**
     * Private, so instances come only from bind, which has already found every argument before
     * calling it.
     */
    private CommonVideoviewChildBinding(@NonNull View rootView, @NonNull AdvertView adcontainer,
            @NonNull ImageView defalutCover, @NonNull ImageView imageCover,
            @NonNull ImageView imageCoverFullscreen,
            @NonNull ChildPlayerLayoutControllerBarBinding layoutControllerBar,
            @NonNull PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch,
            @NonNull PlayerLoadingView progressbar, @NonNull TextView scalePlayerHint,
            @NonNull SohuScreenView screenContainer,
            @NonNull PlayerLayoutControllerTitleBinding tvLayoutControllerTitle) {
        this.rootView = rootView;
        this.adcontainer = adcontainer;
        this.defalutCover = defalutCover;
        this.imageCover = imageCover;
        this.imageCoverFullscreen = imageCoverFullscreen;
        this.layoutControllerBar = layoutControllerBar;
        this.layoutControllerBarForTouch = layoutControllerBarForTouch;
        this.progressbar = progressbar;
        this.scalePlayerHint = scalePlayerHint;
        this.screenContainer = screenContainer;
        this.tvLayoutControllerTitle = tvLayoutControllerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonVideoviewChildBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so this explicit check makes a null parent fail
        // here with the message "parent" rather than inside the inflate or bind calls.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, and its return value is
        // dropped; the lookups below then run against parent itself.
        inflater.inflate(R.layout.common_videoview_child, parent);
        return bind(parent);
    }

    @NonNull
    public static CommonVideoviewChildBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Any failed lookup breaks out of this labeled block to the error code after it; reaching
        // the return inside means all ten lookups succeeded.
        missingId: {
            id = R.id.adcontainer;
            // The cast throws ClassCastException if a view with this id exists but has another
            // type; null here only means not found.
            AdvertView adcontainer = (AdvertView) ViewBindings.findChildViewById(rootView, R.id.adcontainer);
            if (adcontainer == null) {
                break missingId;
            }

            id = R.id.defalut_cover;
            ImageView defalutCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.defalut_cover);
            if (defalutCover == null) {
                break missingId;
            }

            id = R.id.imageCover;
            ImageView imageCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageCover);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.imageCoverFullscreen;
            ImageView imageCoverFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageCoverFullscreen);
            if (imageCoverFullscreen == null) {
                break missingId;
            }

            id = R.id.layout_controller_bar;
            View layoutControllerBar = ViewBindings.findChildViewById(rootView, R.id.layout_controller_bar);
            if (layoutControllerBar == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the next lookup, so
            // it is created even if a later id turns out to be missing.
            ChildPlayerLayoutControllerBarBinding binding_layoutControllerBar = ChildPlayerLayoutControllerBarBinding.bind(layoutControllerBar);

            id = R.id.layout_controller_bar_for_touch;
            View layoutControllerBarForTouch = ViewBindings.findChildViewById(rootView, R.id.layout_controller_bar_for_touch);
            if (layoutControllerBarForTouch == null) {
                break missingId;
            }
            PlayerLayoutControllerBarForTouchBinding binding_layoutControllerBarForTouch = PlayerLayoutControllerBarForTouchBinding.bind(layoutControllerBarForTouch);

            id = R.id.progressbar;
            PlayerLoadingView progressbar = (PlayerLoadingView) ViewBindings.findChildViewById(rootView, R.id.progressbar);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.scale_player_hint;
            TextView scalePlayerHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.scale_player_hint);
            if (scalePlayerHint == null) {
                break missingId;
            }

            id = R.id.screen_container;
            SohuScreenView screenContainer = (SohuScreenView) ViewBindings.findChildViewById(rootView, R.id.screen_container);
            if (screenContainer == null) {
                break missingId;
            }

            id = R.id.tv_layout_controller_title;
            View tvLayoutControllerTitle = ViewBindings.findChildViewById(rootView, R.id.tv_layout_controller_title);
            if (tvLayoutControllerTitle == null) {
                break missingId;
            }
            PlayerLayoutControllerTitleBinding binding_tvLayoutControllerTitle = PlayerLayoutControllerTitleBinding.bind(tvLayoutControllerTitle);

            return new CommonVideoviewChildBinding(rootView, adcontainer, defalutCover, imageCover,
                    imageCoverFullscreen, binding_layoutControllerBar,
                    binding_layoutControllerBarForTouch, progressbar, scalePlayerHint,
                    screenContainer, binding_tvLayoutControllerTitle);
        }
        // Reached only through a break, with id holding the first id not found. getResourceName
        // returns a "package:type/entry" string; for example, if progressbar was absent, the
        // message ends in id/progressbar, and scale_player_hint and the later ids were never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
