/*
 * View binding for the account log-off layout. inflate builds the view tree and hands its root to
 * bind, which looks up an exit button, a QR code image and a title text and returns them together
 * with the root ConstraintLayout. The one-argument inflate passes a null parent and does not
 * attach.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAccountLogOffBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button logOffExit;
    public final ImageView logOffQrcode;
    public final TextView logOffTitle;

    private ActivityAccountLogOffBinding(ConstraintLayout rootView, Button button, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.logOffExit = button;
        this.logOffQrcode = imageView;
        this.logOffTitle = textView;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ActivityAccountLogOffBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Always inflates without attaching, then adds the view itself only when asked, so bind
     * receives the layout's own root rather than the parent; attachToParent true needs a non-null
     * viewGroup.
     */
    public static ActivityAccountLogOffBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_account_log_off, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the children in a fixed order, and id always holds the id currently being searched.
     * When a lookup returns null, the exception names that first missing view. The root itself is
     * cast to ConstraintLayout.
     */
    public static ActivityAccountLogOffBinding bind(View view) {
        int id = R.id.log_off_exit;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.log_off_qrcode;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.log_off_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ActivityAccountLogOffBinding((ConstraintLayout) view, button, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
