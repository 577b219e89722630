/*
 * Shows one input slot made of a text view, an underline and a view shown after input. showText
 * and reset switch between an empty slot, with the underline visible, and a filled one, where the
 * text is hidden and the after view is shown. A text given in the layout's styled attribute at
 * index 0 is shown at inflation.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.styles.CornerTagStyleable;

import com.cybenia.tv.vod.R;

public class InputShowTextView extends LinearLayout {
    public TextView textView;
    public View underlineView;
    public View afterView;

    public InputShowTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public InputShowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public InputShowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * With no attributes, as from the one-argument constructor, the slot keeps its inflated look.
     */
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_input_show_textview, this, true);
        textView = (TextView) findViewById(R.id.tv_input_show);
        underlineView = findViewById(R.id.underline_input_show);
        afterView = findViewById(R.id.view_input_after);
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, CornerTagStyleable.InputShowTextView);
        // Only the attribute at index 0 is read; when it is absent, showText is not called.
        String textString = array.getString(0);
        if (textString != null) {
            showText(textString);
        }
        array.recycle();
    }

    /**
     * showText must not get null, since equals runs on it. Any text hides the underline. An empty
     * string leaves the text visible and returns. A non-empty one hides the text and shows the
     * after view, so the value itself is not displayed.
     */
    public final void showText(String showText) {
        textView.setText(showText);
        textView.setVisibility(View.VISIBLE);
        underlineView.setVisibility(View.INVISIBLE);
        if (showText.equals("")) {
            return;
        }
        afterView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }

    public final void reset() {
        textView.setText("");
        afterView.setVisibility(View.GONE);
        textView.setVisibility(View.INVISIBLE);
        underlineView.setVisibility(View.VISIBLE);
    }

    /**
     * The cast to String throws if the text view holds another CharSequence type.
     */
    public String getText() {
        return (String) textView.getText();
    }

}
