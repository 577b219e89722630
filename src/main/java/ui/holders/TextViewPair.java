/*
 * View binding holding two text views, the first of which getRoot returns as the root view; the
 * constructor only stores both references.
 */
package ui.holders;

import android.widget.TextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TextViewPair implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;

    public TextViewPair(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /** The first view held is the binding's root. */
    @Override
    public View getRoot() {
        return firstText;
    }
}
