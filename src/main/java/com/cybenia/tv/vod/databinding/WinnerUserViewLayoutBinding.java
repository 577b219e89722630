/*
 * Gives typed access to the winner row: two TextViews and a GlideImageView. inflate always
 * attaches the layout straight into the required parent and binds on that parent, so getRoot
 * returns the parent itself. bind checks bonus_id, nick_name and winner_icon in that order and
 * throws on the first one missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class WinnerUserViewLayoutBinding implements ViewBinding {
    public final TextView bonusId;
    public final TextView nickName;
    private final View rootView;
    public final GlideImageView winnerIcon;

    private WinnerUserViewLayoutBinding(View view, TextView textView, TextView textView2, GlideImageView glideImageView) {
        this.rootView = view;
        this.bonusId = textView;
        this.nickName = textView2;
        this.winnerIcon = glideImageView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static WinnerUserViewLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent is rejected up front, because the layout is added into it and it then
        // becomes the binding's root.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.winner_user_view_layout, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * i10 is reassigned before each lookup, so the NullPointerException message names whichever of
     * the three ids was missing first.
     */
    public static WinnerUserViewLayoutBinding bind(View view) {
        int i10 = R.id.bonus_id;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i10);
        if (textView != null) {
            i10 = R.id.nick_name;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i10);
            if (textView2 != null) {
                i10 = R.id.winner_icon;
                GlideImageView glideImageView = (GlideImageView) ViewBindings.findChildViewById(view, i10);
                if (glideImageView != null) {
                    return new WinnerUserViewLayoutBinding(view, textView, textView2, glideImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }
}
