/*
 * Shows a label card together with up to three of its album titles and the label's total count.
 * initViews inflates the layout into this view, then collects the image and title views of the
 * three sub-items into two lists in the same order. setUI fills the card, the count and the titles
 * from an AllLabel.LabelItem. Every constructor runs initViews, so the public fields are set
 * before any setUI call.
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
import com.cybenia.tv.vod.lib.model.AllLabel;

import java.util.ArrayList;
import java.util.List;

public class AllLabelItemView extends RelativeLayout {
    public HomeLabelItemView labelItemView;
    public List<ImageView> itemImageViews;
    public List<TextView> itemTitleViews;
    public TextView labelNumTV;

    public AllLabelItemView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Attaching to this RelativeLayout makes the layout's views children of this view, so the
        // findViewById calls that follow search them.
        LayoutInflater.from(context).inflate(R.layout.fragment_home_all_label_item, (ViewGroup)this, true);

        labelItemView = findViewById(R.id.label_item_view);
        // On this screen the card's month icon is shown, while HomeLabelItemView.setLabelChange
        // can hide it again.
        labelItemView.monIV.setVisibility(View.VISIBLE);

        List<ViewGroup> subItems = new ArrayList<>();
        subItems.add((ViewGroup) findViewById(R.id.subitem1));
        subItems.add((ViewGroup) findViewById(R.id.subitem2));
        subItems.add((ViewGroup) findViewById(R.id.subitem3));
        itemImageViews = new ArrayList<>();
        itemTitleViews = new ArrayList<>();
        // Index i of both lists refers to sub-item i+1, which is how setUI matches album entries
        // to title views. Each sub-item must contain iv_label and tv_title, or the setMaxWidth
        // call throws a NullPointerException.
        for(int i = 0; i < subItems.size(); i++)  {
            ImageView imageView = subItems.get(i).findViewById(R.id.iv_label);
            // getDimension returns pixels as a float, and the int cast drops any fraction.
            imageView.setMaxWidth((int)getResources().getDimension(R.dimen.x248));
            imageView.setMaxHeight((int)getResources().getDimension(R.dimen.y140));
            itemImageViews.add(imageView);

            TextView tv = subItems.get(i).findViewById(R.id.tv_title);
            itemTitleViews.add(tv);
        }

        labelNumTV = findViewById(R.id.tv_label_num);
    }

    public void setUI(AllLabel.LabelItem labelItem) {
        // A null item returns without changes, so the view keeps whatever it showed before.
        if (labelItem != null) {
            labelItemView.setTitle(labelItem.name);
            labelItemView.setImageBg(labelItem.smallPicUrl);
            labelItemView.setAgreeNum(labelItem.likeCount);
            // totalCount goes through String.valueOf so the int is shown as text rather than read
            // as a string resource id.
            labelNumTV.setText(String.valueOf(labelItem.totalCount));
            ArrayList<AllLabel.LabelItemDetail> labelItemDetails = labelItem.albumList;
            if (labelItemDetails != null) {
                // The count is capped at three because there are only three sub-items. For
                // example, five albums fill titles 0 to 2, while one album sets only the first
                // title and the other two keep their earlier text.
                int size = Math.min(3, labelItem.albumList.size());
                for (int i = 0; i < size; i++) {
                    AllLabel.LabelItemDetail detail = labelItem.albumList.get(i);
                    // A null album entry is skipped, leaving that slot's title unchanged.
                    if (detail != null) {
                        itemTitleViews.get(i).setText(detail.tvName);
                    }
                }
            }
        }
    }

    public AllLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    public AllLabelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
}
