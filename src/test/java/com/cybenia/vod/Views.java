package com.cybenia.vod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    /** The view that takes clicks: this one or the nearest around it (a tile around its text). */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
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

    /**
     * Each entry is shown, whole within the given view and apart from the entries before it (their places in
     * the window), and shows its own word (no other entry's).
     */
    public static void assertEachShowsItsWordApart(View within, View... entries) {
        Rect bounds = placeOf(within);
        List<Rect> seen = new ArrayList<>();
        Set<Object> words = new HashSet<>();
        for (View entry : entries) {
            String name = entry.getResources().getResourceEntryName(entry.getId());
            Rect at = placeOf(entry);
            assertTrue(name + " " + at, entry.isShown() && !at.isEmpty() && bounds.contains(at));
            for (Rect other : seen) {
                assertFalse(name + " lies on another entry", Rect.intersects(at, other));
            }
            seen.add(at);
            assertTrue(name + " shows its own word", word(entry) != null && words.add(word(entry)));
        }
    }

    /** The view's place in its window. */
    public static Rect placeOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
