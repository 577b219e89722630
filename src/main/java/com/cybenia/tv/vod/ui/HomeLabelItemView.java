/*
 * Renders one label card: a background image, a title, a like count, and a month icon. initViews
 * inflates the layout into this view and keeps the widgets that the setters need. setHomeLabelData
 * fills the card from a HomeLabel item. setLabelChange turns the same card into a page switch by
 * retitling it and hiding the label-only parts. Every constructor runs initViews, so the fields
 * are set before any setter is called.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.HomeLabel;

public class HomeLabelItemView extends RelativeLayout {

    public ImageView bgIV;
    public TextView titleTV;
    public TextView agreeNumTV;
    public ImageView monIV;

    public HomeLabelItemView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Attaching to this view makes the inflated widgets its children, which the findViewById
        // lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.home_recommend_label, (ViewGroup) this, true);
        bgIV = findViewById(R.id.iv_label_bg);
        // The background is capped at the pixel size of these dimension resources, and the float
        // values are truncated to int.
        bgIV.setMaxWidth((int)getResources().getDimension(R.dimen.x410));
        bgIV.setMaxHeight((int)getResources().getDimension(R.dimen.y190));

        titleTV = findViewById(R.id.tv_label_title);
        ViewGroup agreeLayout = findViewById(R.id.vg_label_agree);
        View view  = findViewById(R.id.view_label_line);
        agreeNumTV = findViewById(R.id.tv_label_agree_num);
        ImageView agreeNumIV = findViewById(R.id.iv_label_agree);
        ImageView monNumIV = findViewById(R.id.iv_label_mon);

        // monIV is public so that AllLabelItemView can make it visible, while setLabelChange hides
        // it.
        monIV = findViewById(R.id.iv_fragment_all_label_item_mon);
    }

    /**
     * The count is shown exactly as given, with no formatting.
     */
    public void setAgreeNum(String num) {
        agreeNumTV.setText(num);
    }

    public void setHomeLabelData(HomeLabel.HomeLabelItem item) {
        // Any exception is printed and swallowed. A null item fails on its first field, so nothing
        // is set; a failure part-way leaves only the earlier setters applied.
        try {
            setTitle(item.name);
            setImageBg(item.smallPicUrl);
            setAgreeNum(item.likeCount);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Turns this card into the switch that shows the next page of labels: the title says so, and
     * the like count and month icon, which belong to a label, are hidden.
     */
    public void setLabelChange() {
        setTitle(getResources().getString(R.string.home_label_change));
        // These views are found again by id rather than kept as fields, and GONE also removes
        // their space from the layout.
        findViewById(R.id.vg_label_agree).setVisibility(View.GONE);
        findViewById(R.id.view_label_line).setVisibility(View.GONE);
        monIV.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setImageBg(String bgUrl) {

    }

    public HomeLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeLabelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
}
