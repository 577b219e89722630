/*
 * Binds the child_activity_new_search layout, a RelativeLayout tree holding views of types such as
 * ChildSearchFullKeyboardLayout, ChildTNineKeyboardLayout, SearchInputRecyclerView and
 * LoadingView. inflate produces the tree, and bind fetches twenty-one children by id. It wraps the
 * view found under searchNoResultLayout in its own SearchNoResultLayoutBinding and passes
 * everything to the private constructor. Callers then use the final fields instead of id lookups,
 * and the first missing id stops bind with a NullPointerException that names it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.search.view.ChildSearchFullKeyboardLayout;
import com.cybenia.tv.vod.child.search.view.ChildTNineKeyboardLayout;
import com.cybenia.tv.vod.child.search.view.ChildTNineKeyboardPopLayout;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SearchInputRecyclerView;
import com.cybenia.tv.vod.widget.DrawableVerticalCenterTextView;

import androidx.viewbinding.ViewBindings;

public final class ChildActivityNewSearchBinding implements ViewBinding {
    /**
     * getRoot returns this, and the public root field exposes the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backllFocusedIconIv;

    @NonNull
    public final DrawableVerticalCenterTextView backspaceLl;

    @NonNull
    public final DrawableVerticalCenterTextView clearLl;

    @NonNull
    public final ImageView clearllFocusedIconIv;

    @NonNull
    public final FocusBorderView fragmentItemFocus;

    @NonNull
    public final Button fullKeyboardBtn;

    @NonNull
    public final ImageView fullKeyboardBtnBord;

    @NonNull
    public final ChildSearchFullKeyboardLayout fullKeyboardLayout;

    @NonNull
    public final View line;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Not found by id: bind fills it by casting rootView, so root and getRoot refer to one
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView searchContentTv;

    @NonNull
    public final ImageView searchIconIv;

    @NonNull
    public final RelativeLayout searchLeftRl;

    @NonNull
    public final SearchInputRecyclerView searchNoInputView;

    /**
     * Held as a nested binding rather than a View, so the included layout's views are reached
     * through this object.
     */
    @NonNull
    public final SearchNoResultLayoutBinding searchNoResultLayout;

    @NonNull
    public final ImageView serachVoiceFocusedIconIv;

    @NonNull
    public final ImageView serachVoiceIv;

    @NonNull
    public final Button tnineKeyboardBtn;

    @NonNull
    public final ImageView tnineKeyboardBtnBord;

    @NonNull
    public final ChildTNineKeyboardLayout tnineKeyboardLayout;

    @NonNull
    public final ChildTNineKeyboardPopLayout tnineKeyboardPopLayout;

    /**
     * Only bind calls this, after each of the twenty-one lookups returned a view, so no public
     * field starts out null.
     */
    private ChildActivityNewSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backllFocusedIconIv,
            @NonNull DrawableVerticalCenterTextView backspaceLl,
            @NonNull DrawableVerticalCenterTextView clearLl,
            @NonNull ImageView clearllFocusedIconIv, @NonNull FocusBorderView fragmentItemFocus,
            @NonNull Button fullKeyboardBtn, @NonNull ImageView fullKeyboardBtnBord,
            @NonNull ChildSearchFullKeyboardLayout fullKeyboardLayout, @NonNull View line,
            @NonNull LoadingView loadingView, @NonNull RelativeLayout root,
            @NonNull TextView searchContentTv, @NonNull ImageView searchIconIv,
            @NonNull RelativeLayout searchLeftRl,
            @NonNull SearchInputRecyclerView searchNoInputView,
            @NonNull SearchNoResultLayoutBinding searchNoResultLayout,
            @NonNull ImageView serachVoiceFocusedIconIv, @NonNull ImageView serachVoiceIv,
            @NonNull Button tnineKeyboardBtn, @NonNull ImageView tnineKeyboardBtnBord,
            @NonNull ChildTNineKeyboardLayout tnineKeyboardLayout,
            @NonNull ChildTNineKeyboardPopLayout tnineKeyboardPopLayout) {
        this.rootView = rootView;
        this.backllFocusedIconIv = backllFocusedIconIv;
        this.backspaceLl = backspaceLl;
        this.clearLl = clearLl;
        this.clearllFocusedIconIv = clearllFocusedIconIv;
        this.fragmentItemFocus = fragmentItemFocus;
        this.fullKeyboardBtn = fullKeyboardBtn;
        this.fullKeyboardBtnBord = fullKeyboardBtnBord;
        this.fullKeyboardLayout = fullKeyboardLayout;
        this.line = line;
        this.loadingView = loadingView;
        this.root = root;
        this.searchContentTv = searchContentTv;
        this.searchIconIv = searchIconIv;
        this.searchLeftRl = searchLeftRl;
        this.searchNoInputView = searchNoInputView;
        this.searchNoResultLayout = searchNoResultLayout;
        this.serachVoiceFocusedIconIv = serachVoiceFocusedIconIv;
        this.serachVoiceIv = serachVoiceIv;
        this.tnineKeyboardBtn = tnineKeyboardBtn;
        this.tnineKeyboardBtnBord = tnineKeyboardBtnBord;
        this.tnineKeyboardLayout = tnineKeyboardLayout;
        this.tnineKeyboardPopLayout = tnineKeyboardPopLayout;
    }

    /**
     * Returns the same RelativeLayout as root; the covariant return type spares callers a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root keeps no container layout parameters and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static ChildActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters, with attachToRoot false, so the inflated
        // root is what bind receives; attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.child_activity_new_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants in a fixed order, never rootView itself, and exits the
     * labelled block at the first null, so later views are not looked up.
     */
    @NonNull
    public static ChildActivityNewSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every break jumps past the return to the throw below, carrying the id of the view that
        // was not found.
        missingId: {
            id = R.id.backll_focused_icon_iv;
            ImageView backllFocusedIconIv = ViewBindings.findChildViewById(rootView, R.id.backll_focused_icon_iv);
            if (backllFocusedIconIv == null) {
                break missingId;
            }

            id = R.id.backspace_ll;
            // The result is assigned to a DrawableVerticalCenterTextView, so a view of another
            // type under this id fails with ClassCastException here rather than producing a null.
            DrawableVerticalCenterTextView backspaceLl = ViewBindings.findChildViewById(rootView, R.id.backspace_ll);
            if (backspaceLl == null) {
                break missingId;
            }

            id = R.id.clear_ll;
            DrawableVerticalCenterTextView clearLl = ViewBindings.findChildViewById(rootView, R.id.clear_ll);
            if (clearLl == null) {
                break missingId;
            }

            id = R.id.clearll_focused_icon_iv;
            ImageView clearllFocusedIconIv = ViewBindings.findChildViewById(rootView, R.id.clearll_focused_icon_iv);
            if (clearllFocusedIconIv == null) {
                break missingId;
            }

            id = R.id.fragment_item_focus;
            FocusBorderView fragmentItemFocus = ViewBindings.findChildViewById(rootView, R.id.fragment_item_focus);
            if (fragmentItemFocus == null) {
                break missingId;
            }

            id = R.id.full_keyboard_btn;
            Button fullKeyboardBtn = ViewBindings.findChildViewById(rootView, R.id.full_keyboard_btn);
            if (fullKeyboardBtn == null) {
                break missingId;
            }

            id = R.id.full_keyboard_btn_bord;
            ImageView fullKeyboardBtnBord = ViewBindings.findChildViewById(rootView, R.id.full_keyboard_btn_bord);
            if (fullKeyboardBtnBord == null) {
                break missingId;
            }

            id = R.id.full_keyboard_layout;
            ChildSearchFullKeyboardLayout fullKeyboardLayout = ViewBindings.findChildViewById(rootView, R.id.full_keyboard_layout);
            if (fullKeyboardLayout == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, R.id.line);
            if (line == null) {
                break missingId;
            }

            // This id is written loadingView, unlike the snake_case ids around it, so it must stay
            // matched to that exact name in the layout.
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, so no id is recorded for it; a root that
            // is not a RelativeLayout fails here with ClassCastException after the first ten
            // lookups have already run.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.search_content_tv;
            TextView searchContentTv = ViewBindings.findChildViewById(rootView, R.id.search_content_tv);
            if (searchContentTv == null) {
                break missingId;
            }

            id = R.id.search_icon_iv;
            ImageView searchIconIv = ViewBindings.findChildViewById(rootView, R.id.search_icon_iv);
            if (searchIconIv == null) {
                break missingId;
            }

            id = R.id.search_left_rl;
            RelativeLayout searchLeftRl = ViewBindings.findChildViewById(rootView, R.id.search_left_rl);
            if (searchLeftRl == null) {
                break missingId;
            }

            id = R.id.search_no_input_view;
            SearchInputRecyclerView searchNoInputView = ViewBindings.findChildViewById(rootView, R.id.search_no_input_view);
            if (searchNoInputView == null) {
                break missingId;
            }

            // The view found under this id becomes the root handed to
            // SearchNoResultLayoutBinding.bind below, so it must be present before that nested
            // bind runs.
            id = R.id.searchNoResultLayout;
            View searchNoResultLayout = ViewBindings.findChildViewById(rootView, R.id.searchNoResultLayout);
            if (searchNoResultLayout == null) {
                break missingId;
            }
            // A failure inside this nested bind is not routed through the missingId label, so any
            // error from it comes from SearchNoResultLayoutBinding rather than from the throw at
            // the end of this method.
            SearchNoResultLayoutBinding binding_searchNoResultLayout = SearchNoResultLayoutBinding.bind(searchNoResultLayout);

            id = R.id.serach_voice_focused_icon_iv;
            ImageView serachVoiceFocusedIconIv = ViewBindings.findChildViewById(rootView, R.id.serach_voice_focused_icon_iv);
            if (serachVoiceFocusedIconIv == null) {
                break missingId;
            }

            id = R.id.serach_voice_iv;
            ImageView serachVoiceIv = ViewBindings.findChildViewById(rootView, R.id.serach_voice_iv);
            if (serachVoiceIv == null) {
                break missingId;
            }

            id = R.id.tnine_keyboard_btn;
            Button tnineKeyboardBtn = ViewBindings.findChildViewById(rootView, R.id.tnine_keyboard_btn);
            if (tnineKeyboardBtn == null) {
                break missingId;
            }

            id = R.id.tnine_keyboard_btn_bord;
            ImageView tnineKeyboardBtnBord = ViewBindings.findChildViewById(rootView, R.id.tnine_keyboard_btn_bord);
            if (tnineKeyboardBtnBord == null) {
                break missingId;
            }

            id = R.id.tnine_keyboard_layout;
            ChildTNineKeyboardLayout tnineKeyboardLayout = ViewBindings.findChildViewById(rootView, R.id.tnine_keyboard_layout);
            if (tnineKeyboardLayout == null) {
                break missingId;
            }

            id = R.id.tnine_keyboard_pop_layout;
            ChildTNineKeyboardPopLayout tnineKeyboardPopLayout = ViewBindings.findChildViewById(rootView, R.id.tnine_keyboard_pop_layout);
            if (tnineKeyboardPopLayout == null) {
                break missingId;
            }

            // rootView is cast again here for the private rootView field, so the constructor
            // receives the same object twice, once as rootView and once as root.
            return new ChildActivityNewSearchBinding((RelativeLayout) rootView, backllFocusedIconIv, backspaceLl, clearLl, clearllFocusedIconIv, fragmentItemFocus, fullKeyboardBtn, fullKeyboardBtnBord, fullKeyboardLayout, line, loadingView, root, searchContentTv, searchIconIv, searchLeftRl, searchNoInputView, binding_searchNoResultLayout, serachVoiceFocusedIconIv, serachVoiceIv, tnineKeyboardBtn, tnineKeyboardBtnBord, tnineKeyboardLayout, tnineKeyboardPopLayout);
        }
        // Example: if every view up to search_content_tv is found but search_icon_iv is absent, id
        // equals R.id.search_icon_iv and the message reads Missing required view with ID: followed
        // by the package-qualified name ending in id/search_icon_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
