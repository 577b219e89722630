/*
 * Binds the home_movie_label layout, which is added into a parent the caller supplies, to six
 * views: one ImageView and five TextViews. inflate places the layout into the parent and binds the
 * parent. bind looks up each child by ID in field order and throws on the first one absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMovieLabelBinding implements ViewBinding {

    public final TextView descTV1;

    public final TextView descTV2;

    public final ImageView iconIV;

    public final TextView iconTV;

    public final TextView nameTV1;

    public final TextView nameTV2;

    private final View rootView;

    /**
     * Arguments arrive in field order: descTV1, descTV2, iconIV, iconTV, nameTV1, nameTV2. Five of
     * the parameters share the TextView type, so swapping two would still compile but put the
     * wrong view in a field.
     */
    private HomeMovieLabelBinding(View view, TextView textView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = view;
        this.descTV1 = textView;
        this.descTV2 = textView2;
        this.iconIV = imageView;
        this.iconTV = textView3;
        this.nameTV1 = textView4;
        this.nameTV2 = textView5;
    }

    /**
     * For example, if descTV1 through iconTV are found but nameTV1 is missing, missingId was set
     * to nameTV1 just before that lookup. nameTV2 is then never searched, and the exception names
     * nameTV1.
     */
    public static HomeMovieLabelBinding bind(View view) {
        int missingId = R.id.descTV1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.descTV1);
        if (textView != null) {
            missingId = R.id.descTV2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.descTV2);
            if (textView2 != null) {
                missingId = R.id.iconIV;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
                if (imageView != null) {
                    missingId = R.id.iconTV;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.iconTV);
                    if (textView3 != null) {
                        missingId = R.id.nameTV1;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.nameTV1);
                        if (textView4 != null) {
                            missingId = R.id.nameTV2;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.nameTV2);
                            if (textView5 != null) {
                                return new HomeMovieLabelBinding(view, textView, textView2, imageView, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * A null parent is rejected with NullPointerException before inflation. Otherwise the parent
     * is both where the layout is attached and the root that getRoot returns.
     */
    public static HomeMovieLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.home_movie_label, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public View getRoot() {
        return this.rootView;
    }
}
