package com.cybenia.vod;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Looks views up in a screen's view tree. */
public final class Views {
    private Views() {
    }

    /** The texts of the tree's TextViews with the given id, in view order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return texts;
    }

    /** The first TextView of the tree (the root included) that shows the text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view of the type in the tree (the root included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * What shows an entry's word, or null: its art (an image's picture or the entry's foreground, as the
     * resource's shared state, so that two entries with the same art compare equal), else its text view with a text.
     */
    public static Object word(View entry) {
        Drawable art = entry instanceof ImageView ? ((ImageView) entry).getDrawable() : entry.getForeground();
        if (art != null) return art.getConstantState();
        TextView text = find(entry, TextView.class);
        boolean inside = text == entry || text != null && text.getRight() <= entry.getWidth();
        return inside && text.isShown() && text.length() > 0 ? text : null;
    }
}
