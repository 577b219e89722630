/*
 * Binds a keyboard grid of seven TNineKeyboardItemView2 children held in the fields view1, view2,
 * view4, view5, view7, view8 and view9. inflate adds the layout into a required parent and binds
 * that parent as the root. bind looks up the seven IDs in ascending order and builds the binding
 * only when every one is found. The first null ends the search with a NullPointerException naming
 * that ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.TNineKeyboardItemView2;

import androidx.viewbinding.ViewBinding;

public final class TnineKeyboardLayoutBinding implements ViewBinding {
    private final View rootView;
    public final TNineKeyboardItemView2 view1;
    public final TNineKeyboardItemView2 view2;
    public final TNineKeyboardItemView2 view4;
    public final TNineKeyboardItemView2 view5;
    public final TNineKeyboardItemView2 view7;
    public final TNineKeyboardItemView2 view8;
    public final TNineKeyboardItemView2 view9;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every view for null.
     */
    private TnineKeyboardLayoutBinding(View rootView, TNineKeyboardItemView2 view1, TNineKeyboardItemView2 view2, TNineKeyboardItemView2 view4, TNineKeyboardItemView2 view5, TNineKeyboardItemView2 view7, TNineKeyboardItemView2 view8, TNineKeyboardItemView2 view9) {
        this.rootView = rootView;
        this.view1 = view1;
        this.view2 = view2;
        this.view4 = view4;
        this.view5 = view5;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static TnineKeyboardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected because the two-argument inflate attaches the views into it
        // and bind then uses it as the root; with no parent there would be nothing to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.tnine_keyboard_layout, parent);
        return bind(parent);
    }

    public static TnineKeyboardLayoutBinding bind(View rootView) {
        // The checks nest one per view and id is reassigned before each lookup; if view1 through
        // view5 exist but view7 does not, control falls out with id equal to R.id.view7 and the
        // message names view7.
        int id = R.id.view1;
        TNineKeyboardItemView2 view1 = (TNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
        if (view1 != null) {
            id = R.id.view2;
            TNineKeyboardItemView2 view2 = (TNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
            if (view2 != null) {
                id = R.id.view4;
                TNineKeyboardItemView2 view4 = (TNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
                if (view4 != null) {
                    id = R.id.view5;
                    TNineKeyboardItemView2 view5 = (TNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
                    if (view5 != null) {
                        id = R.id.view7;
                        TNineKeyboardItemView2 view7 = (TNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
                        if (view7 != null) {
                            id = R.id.view8;
                            TNineKeyboardItemView2 view8 = (TNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
                            if (view8 != null) {
                                id = R.id.view9;
                                TNineKeyboardItemView2 view9 = (TNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
                                if (view9 != null) {
                                    return new TnineKeyboardLayoutBinding(rootView, view1, view2, view4, view5, view7, view8, view9);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
