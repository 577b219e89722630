/*
 * Binds layout_common_ad, which holds a VideoBannerAdView, a FlogoAdView, a GlideImageView and a
 * DrawableVerticalCenterTextView, to typed fields. Its only inflate adds the layout's views
 * straight into a caller-supplied parent and then binds that parent. The binding's root is
 * therefore the parent and not a view of its own. bind checks the four children in order and
 * throws, naming the first one that is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.DrawableVerticalCenterTextView;
import com.cybenia.tv.vod.widget.FlogoAdView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.VideoBannerAdView;

public final class LayoutCommonAdBinding implements ViewBinding {
    /**
     * This is typed View because it is whatever view was passed to bind, with no cast applied.
     * After inflate it is the caller's parent.
     */
    private final View rootView;

    public final VideoBannerAdView advertBanner;
    public final FlogoAdView advertCorner;
    public final GlideImageView pauseImageView;
    public final DrawableVerticalCenterTextView pauseTextView;

    private LayoutCommonAdBinding(final View rootView, final VideoBannerAdView advertBanner,
            final FlogoAdView advertCorner, final GlideImageView pauseImageView,
            final DrawableVerticalCenterTextView pauseTextView) {
        this.rootView = rootView;
        this.advertBanner = advertBanner;
        this.advertCorner = advertCorner;
        this.pauseImageView = pauseImageView;
        this.pauseTextView = pauseTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutCommonAdBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        // A parent is required because the inflated views are placed directly into it. A null
        // parent fails immediately with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the content to parent, so no
        // separate addView step follows. bind then searches parent, which may also hold other
        // children.
        inflater.inflate(R.layout.layout_common_ad, parent);
        return bind(parent);
    }

    public static LayoutCommonAdBinding bind(final View rootView) {
        int id;
        // Lookups run advert_banner, advert_corner, pauseImageView, pauseTextView, setting id
        // before each one. If the banner and corner exist but pauseImageView does not, id stays at
        // R.id.pauseImageView, and pauseTextView is never searched for.
        missingId:
        {
            id = R.id.advert_banner;
            VideoBannerAdView advertBanner = ViewBindings.findChildViewById(rootView, R.id.advert_banner);
            if (advertBanner != null) {
                id = R.id.advert_corner;
                FlogoAdView advertCorner = ViewBindings.findChildViewById(rootView, R.id.advert_corner);
                if (advertCorner != null) {
                    id = R.id.pauseImageView;
                    GlideImageView pauseImageView = ViewBindings.findChildViewById(rootView, R.id.pauseImageView);
                    if (pauseImageView != null) {
                        id = R.id.pauseTextView;
                        DrawableVerticalCenterTextView pauseTextView = ViewBindings.findChildViewById(rootView, R.id.pauseTextView);
                        if (pauseTextView != null) {
                            return new LayoutCommonAdBinding(rootView, advertBanner, advertCorner, pauseImageView, pauseTextView);
                        }
                    }
                }
            }
        }
        // id keeps the ID of the lookup that failed, and its resource name is put into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
