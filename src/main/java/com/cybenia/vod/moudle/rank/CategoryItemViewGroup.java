/*
 * Builds the rank page's category picker: a horizontal row of focusable text items, one for each
 * value of the first Category in the list, placed inside an inflated dialog layout. The
 * constructor stores the list and the shared CategoryParams and then calls init. If the list is
 * null or empty, or the params are null, init adds no child at all. A click reads the item's
 * position tag, writes the category alias and the matching search key into that same
 * CategoryParams object, and passes it to the listener set through setOnItemViewClickListener.
 * Without a listener, a click changes the params but reports nothing.
 */
package com.cybenia.vod.moudle.rank;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.util.R;
import com.cybenia.vod.constants.SystemInfo;
import com.cybenia.vod.entity.Category;
import com.cybenia.vod.entity.CategoryParams;
import com.cybenia.vod.utils.HoverHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜分类视图
 * 点击分类后回调，获取新的排行榜分类
 *
 */

public class CategoryItemViewGroup extends LinearLayout implements View.OnClickListener {

    private OnItemClickListener mOnItemViewClickListener;
    private Context mContext;
    private ArrayList<TextView> wheelViewGroups = new ArrayList<TextView>();
    private List<Category> listOfCategorys;
    private LayoutInflater inflator;
    private CategoryParams categoryParams;
    private Category cate;
    private HoverHelper hoverHelper = new HoverHelper(new HoverHelper.IHoverCallback() {
        @Override
        public void hoverOnItem(int itemViewId) {
        }

        @Override
        public void hoverOnSide(HoverHelper.HoverSide side) {
        }
    });

    /**
     * Every item gets the same text size, padding, color state list and selector background.
     * Clicks go to this group's onClick. Being focusable in touch mode lets the touch listener in
     * init move focus to an item.
     */
    private TextView createItemTextView(Context context) {
        TextView tv = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        //设置textview的一些属性，如字体大小，字体颜色，padding等
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.general_big_text_size));
        tv.setGravity(Gravity.CENTER);
        //四边统一使用dimens中的padding
        int editePadding = getResources().getDimensionPixelSize(com.cybenia.tv.vod.R.dimen.rank_category_view_padding);
        tv.setPadding(editePadding, editePadding, editePadding, editePadding);
        tv.setSingleLine(true);
        tv.setTextColor(getResources().getColorStateList(com.cybenia.tv.vod.R.color.general_focus_text_color));
        tv.setBackgroundResource(com.cybenia.tv.vod.R.drawable.video_option_selector);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.setOnClickListener(this);
        return tv;
    }

    public CategoryItemViewGroup(Context context, List<Category> list, CategoryParams param) {
        super(context);
        mContext = context;
        inflator = LayoutInflater.from(mContext);
        listOfCategorys = list;
        categoryParams = param;
        init();
    }

    private void init() {
        // The row is created before the early returns, so on empty input it is simply dropped and
        // this group stays without children.
        LinearLayout tableRow = new LinearLayout(mContext);
        tableRow.setOrientation(LinearLayout.HORIZONTAL);
        if (listOfCategorys == null || listOfCategorys.size() == 0) {
            return;
        }
        if (categoryParams == null) {
            return;
        }

        LinearLayout ll = (LinearLayout) inflator.inflate(
                com.cybenia.tv.vod.R.layout.rank_dialog_layout, null);         //排行榜--分类dialog窗口
        LayoutParams scrolllayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(scrolllayoutParams);
        ll.addView(tableRow);

        // Only the first category is shown. Names and search keys are read with the same index j,
        // so the key list must be at least as long as the name list or the loop throws
        // IndexOutOfBoundsException.
        cate = listOfCategorys.get(0);
        List<String> listOfTexts = cate.getCateValues(); //分类栏目名称
        List<String> listOfCodes = cate.getCateSearchKeys();       //分类搜索关键字

        // With zero names the loop below never runs, so the width division by columnCount is never
        // reached.
        int columnCount = listOfCategorys.get(0).getCateValues().size();  //分类栏目数
        wheelViewGroups.clear();

        //添加到每行视图，每个分类栏目宽度为屏幕宽度的columnCount分之一
        TextView wheelView = null;
        for (int j = 0; j < columnCount; j++) {
            wheelView = createItemTextView(mContext);
            // The item whose search key equals the params' current "Category" value takes focus,
            // which marks the current choice. For example, keys ["all","movie"] with Category
            // "movie" focus the second item.
            if (categoryParams.getValueByAlias("Category") != null) {
                if (categoryParams.getValueByAlias("Category").equals(listOfCodes.get(j))) {
                    wheelView.requestFocus();
                }
            }
            // onClick reads this tag back as the index into the search keys.
            wheelView.setTag(j);
            wheelView.setText(listOfTexts.get(j));
            // A touch-down moves focus to the touched item. Returning false lets the normal click
            // still fire.
            wheelView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        view.requestFocus();
                    }
                    return false;
                }
            });
            wheelViewGroups.add(wheelView);
            LayoutParams textViewParams
                    = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Each item gets an equal share of the screen width by integer division. For example,
            // 1920 / 4 = 480 px, and 1920 / 7 = 274 px leaves 2 px unused.
            textViewParams.width = SystemInfo.getInfo().getScreenWidth() / columnCount;
            tableRow.addView(wheelView, textViewParams);   //将分类栏目添加到视图中
        }

        this.addView(ll);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            String alias = cate.getCateAlias();
            int position = (Integer) v.getTag();
            String value = cate.getCateSearchKeys().get(position);
            categoryParams.fillCateAliasAndValue(alias, value);
        }
        // sendIntent runs even when the view is not a TextView; the params then go out unchanged.
        sendIntent(categoryParams);
    }

    public void setOnItemViewClickListener(OnItemClickListener onItemViewClickListener) {   //分类视图点击监听事件
        this.mOnItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Does nothing when either the listener or the params are null.
     */
    public void sendIntent(CategoryParams categoryParams) {

        if (mOnItemViewClickListener != null && categoryParams != null) {
            mOnItemViewClickListener.sendIntentByCategoryParams(categoryParams);
        }
    }

    /**
     * 回调接口，由选择分类页面监听分类Intent，然后跳转相应的接口页面
     */
    public interface OnItemClickListener {
        public void sendIntentByCategoryParams(CategoryParams categoryParams);
    }
}
