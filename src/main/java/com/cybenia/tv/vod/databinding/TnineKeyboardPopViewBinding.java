/*
 * Binds a pop view with five buttons, btn1 through btn5, inflated into a required parent. inflate
 * attaches the layout's views to the parent and then binds the parent, so the parent is the root
 * returned by getRoot. bind looks up the buttons in numeric order and constructs the binding only
 * if all five are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class TnineKeyboardPopViewBinding implements ViewBinding {
    public final Button btn1;
    public final Button btn2;
    public final Button btn3;
    public final Button btn4;
    public final Button btn5;
    private final View rootView;

    private TnineKeyboardPopViewBinding(View rootView, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static TnineKeyboardPopViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent may not be null because the views are inflated into it and it is the root
        // passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.tnine_keyboard_pop_view, parent);
        return bind(parent);
    }

    public static TnineKeyboardPopViewBinding bind(View rootView) {
        // The nesting stops at the first null; if btn1 and btn2 exist but btn3 does not, id is
        // R.id.btn3 when the nesting is left, and btn4 and btn5 are never looked up.
        int id = R.id.btn1;
        Button btn1 = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btn1 != null) {
            id = R.id.btn2;
            Button btn2 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btn2 != null) {
                id = R.id.btn3;
                Button btn3 = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btn3 != null) {
                    id = R.id.btn4;
                    Button btn4 = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (btn4 != null) {
                        id = R.id.btn5;
                        Button btn5 = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (btn5 != null) {
                            return new TnineKeyboardPopViewBinding(rootView, btn1, btn2, btn3, btn4, btn5);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
