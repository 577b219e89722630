package ui.holders;

import android.widget.TextView;

import h2.a_2;

/**
 * Holds two text views, fixed at construction.
 */
public final class TextViewPair implements a_2 {
    public final TextView firstText;
    public final TextView secondText;

    public TextViewPair(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
