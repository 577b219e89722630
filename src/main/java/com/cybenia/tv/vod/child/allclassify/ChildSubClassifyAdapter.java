/*
 * Binds the horizontal items of one classification row and picks each item's layout from its
 * content. An item with an empty cate value, such as the icon header the outer adapter puts at
 * index 0, uses the header layout. Otherwise, interfaceType 2 selects the label layout and any
 * other value selects the content layout. Content items get a rounded gradient background from a
 * colour pair chosen by the row index. The row's alias, name, channel code and interface type are
 * kept for callers through the getters.
 */
package com.cybenia.tv.vod.child.allclassify;

import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ChildAllClassifyInfo;
import com.cybenia.tv.vod.child.utils.RoundedLabelUtil;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.lib.rvhelper.util.MultiTypeDelegate;
import com.cybenia.tv.vod.widget.GlideImageView;

public class ChildSubClassifyAdapter extends BaseQuickAdapter<ChildAllClassifyInfo.DataBean.CateValuesBean, BaseViewHolder> {

    static final int LAYOUT_TYPE_HEADER = 0;
    static final int LAYOUT_TYPE_CONTENT = 1;
    static final int LAYOUT_TYPE_LABEL = 2;
    static final int ITEM_TYPE_CATEGORY = 1;
    static final int ITEM_TYPE_LABEL = 2;
    static final int ITEM_TYPE_ZONEINFO = 3;
    static final int ITEM_TYPE_PGC = 4;
    /**
     * Ten gradient pairs; convert picks one with adapterIndex % 10, so rows 3 and 13 share the
     * same pair.
     */
    private final int[][] itemColor = {{-6927429, -8441434},
            {-1809049, -1357237},
            {-1860790, -3310557},
            {-6853128, -9418285},
            {-10065182, -11512630},
            {-11879267, -13726093},
            {-7615140, -10444757},
            {-4482963, -6721219},
            {-3124336, -4901774},
            {-12812820, -12885821}};
    private String alias;
    private String name;
    private int channelCatecode;
    private int interfaceType;
    /**
     * Row position from the outer adapter, used only to choose the gradient pair.
     */
    private int adapterIndex;

    public ChildSubClassifyAdapter(@Nullable ChildAllClassifyInfo.DataBean item, int index) {
        // The row's value list is used directly as this adapter's data, so it includes the header
        // item inserted by the outer adapter.
        super(R.layout.item_child_sub_classify_label, item.getCateValues());
        this.adapterIndex = index;
        this.alias = item.getAlias();
        this.channelCatecode = item.getChannelCatecode();
        this.interfaceType = item.getInterfaceType();
        this.name = item.getName();
        // The delegate picks the type per item at bind time, and all three layouts are registered
        // just below, so every type it returns has a layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ChildAllClassifyInfo.DataBean.CateValuesBean>() {
            @Override
            protected int getItemType(ChildAllClassifyInfo.DataBean.CateValuesBean cateValuesBean) {
                int type;
                if (TextUtils.isEmpty(cateValuesBean.getCateValue())) {
                    type = LAYOUT_TYPE_HEADER;
                } else if (ChildSubClassifyAdapter.this.interfaceType == 2) {
                    type = LAYOUT_TYPE_LABEL;
                } else {
                    type = LAYOUT_TYPE_CONTENT;
                }
                return type;
            }
        });
        getMultiTypeDelegate().registerItemType(LAYOUT_TYPE_HEADER, R.layout.item_child_sub_classify_header);
        getMultiTypeDelegate().registerItemType(LAYOUT_TYPE_LABEL, R.layout.item_child_sub_classify_label);
        getMultiTypeDelegate().registerItemType(LAYOUT_TYPE_CONTENT, R.layout.item_child_sub_classify_content);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildAllClassifyInfo.DataBean.CateValuesBean item) {
        switch (helper.getItemViewType()) {
            case LAYOUT_TYPE_HEADER:
                // The picture URL is stored as a tag on the item view under item_child_img_url and
                // is also loaded into the poster.
                helper.itemView.setTag(R.id.item_child_img_url, item.getPicUrl());
                ((GlideImageView)helper.getView(R.id.poster)).setImageRes(item.getPicUrl());
                break;
            case LAYOUT_TYPE_CONTENT:
            // Content items and any type other than header or label share this branch, which draws
            // the gradient behind the poster and shows the cate value as the title.
            default:
                GradientDrawable gDrawable = RoundedLabelUtil.getRoundedGradientDrawable(helper.itemView.getResources().getDimensionPixelSize(R.dimen.child_round_img_padding), itemColor[adapterIndex % 10]);
                helper.getView(R.id.poster).setBackgroundDrawable(gDrawable);
                helper.setText(R.id.title, item.getCateValue());
                break;
            case LAYOUT_TYPE_LABEL:
                helper.itemView.setTag(R.id.item_child_img_url, item.getPicUrl());
                ((RoundCornerImageView)helper.getView(R.id.poster)).setImageRes(item.getPicUrl());
                helper.setText(R.id.title, item.getCateValue());
                break;
        }
    }

    public String getAlias() {
        return alias;
    }

    public int getChannelCatecode() {
        return channelCatecode;
    }

    public int getInterfaceType() {
        return interfaceType;
    }

    public String getName() {
        return name;
    }

}
