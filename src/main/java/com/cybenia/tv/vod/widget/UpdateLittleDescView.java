/*
 * Shows one item of an update description as three text rows: order number, title and content.
 * Every constructor inflates the layout and looks up the rows; setData then copies an
 * UpdateDescInfo into them.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import app.ui2.UpdateDescInfo;

public class UpdateLittleDescView extends RelativeLayout {
    public UpdateLittleDescView(Context context) {
        super(context);
        initView(context);
    }

    public UpdateLittleDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UpdateLittleDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TextView orderText;
    public TextView descTitleText;
    public TextView descContentText;

    /**
     * Attaches the inflated layout to this view, so the lookups must follow the inflate call.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.update_little_desc_view, this, true);
        orderText = findViewById(R.id.order);
        descTitleText = findViewById(R.id.desc_title);
        descContentText = findViewById(R.id.desc_content);
    }

    /**
     * A null info leaves the rows showing their previous text. The order is turned into a string
     * by concatenating it with "", because setText with a plain int would be read as a resource
     * id.
     */
    public void setData(UpdateDescInfo info) {
        if (info != null) {
            orderText.setText(info.getOrder() + "");
            descTitleText.setText(info.getTitle());
            descContentText.setText(info.getContent());
        }
    }
}
