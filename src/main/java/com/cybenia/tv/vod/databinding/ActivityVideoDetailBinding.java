/*
 * Binds the activity_video_detail layout, whose inflated content is added to a caller-supplied
 * parent. inflate attaches the content to parent and then runs bind on parent, so the binding's
 * root is that parent and getRoot returns it as a plain View. bind finds the six required children
 * by id and throws NullPointerException naming the first absent one.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.videodetail.vlist.VideoDetailVListView;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBindings;

public final class ActivityVideoDetailBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it is whatever container bind received,
     * with no cast applied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FocusBorderView fragmentItemFocus;

    @NonNull
    public final VideoDetailVListView listContainer;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final FrameLayout videoDetailHeader;

    @NonNull
    public final FrameLayout videoDetailHeaderScale;

    private ActivityVideoDetailBinding(@NonNull View rootView, @NonNull RelativeLayout container,
            @NonNull FocusBorderView fragmentItemFocus,
            @NonNull VideoDetailVListView listContainer, @NonNull LoadingView loadingView,
            @NonNull FrameLayout videoDetailHeader,
            @NonNull FrameLayout videoDetailHeaderScale) {
        this.rootView = rootView;
        this.container = container;
        this.fragmentItemFocus = fragmentItemFocus;
        this.listContainer = listContainer;
        this.loadingView = loadingView;
        this.videoDetailHeader = videoDetailHeader;
        this.videoDetailHeaderScale = videoDetailHeaderScale;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No overload without a parent exists: the content must be added to an existing container
     * before it can be bound.
     */
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with a NullPointerException labelled parent
        // before any inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent; the returned view is ignored
        // because lookups are made from parent.
        inflater.inflate(R.layout.activity_video_detail, parent);
        // bind searches parent's descendants, so the just-added content is found through parent.
        return bind(parent);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.fragment_item_focus;
            FocusBorderView fragmentItemFocus = ViewBindings.findChildViewById(rootView, R.id.fragment_item_focus);
            if (fragmentItemFocus == null) {
                break missingId;
            }

            id = R.id.list_container;
            VideoDetailVListView listContainer = ViewBindings.findChildViewById(rootView, R.id.list_container);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.video_detail_header;
            FrameLayout videoDetailHeader = ViewBindings.findChildViewById(rootView, R.id.video_detail_header);
            if (videoDetailHeader == null) {
                break missingId;
            }

            id = R.id.video_detail_header_scale;
            FrameLayout videoDetailHeaderScale = ViewBindings.findChildViewById(rootView, R.id.video_detail_header_scale);
            if (videoDetailHeaderScale == null) {
                break missingId;
            }

            // rootView is passed uncast, so a root of any View type is accepted as long as all six
            // children were found beneath it.
            return new ActivityVideoDetailBinding(rootView, container, fragmentItemFocus, listContainer, loadingView, videoDetailHeader, videoDetailHeaderScale);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
