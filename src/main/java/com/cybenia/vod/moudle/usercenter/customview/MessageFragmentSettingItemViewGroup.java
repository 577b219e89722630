/*
 * Builds a horizontal row of filter wheels, one labelled WheelView per Category, inside a single
 * screen-wide container added to this LinearLayout. Each wheel carries its Category as a tag. A
 * click on any wheel walks every wheel, turns its current position into that category's search key
 * and writes the key into the shared CategoryParams. The filled params then go to the
 * OnItemClickListener, so the listener must be set before a click has any outside effect. All
 * views are built once, in the constructor through init.
 */
package com.cybenia.vod.moudle.usercenter.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.Category;
import com.cybenia.vod.entity.CategoryParams;
import com.calmelia.tv.util.sys.SystemUtils;
import com.calmelia.tv.widgets.wheelview.ArrayWheelAdapter;
import com.calmelia.tv.widgets.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个筛选分类一个滚轮的设置布局
 */
public class MessageFragmentSettingItemViewGroup extends LinearLayout implements
        WheelView.OnWheelClickedListener {
    private Context mContext;
    private LayoutInflater mInflator;
    private List<Category> mListOfCategorys;
    private CategoryParams mCategoryParams;
    private int mSelectedIndex;
    /**
     * Receives the filled CategoryParams on a wheel click; while it is null, clicks only update
     * the params.
     */
    private OnItemClickListener mOnItemViewClickListener;
    /**
     * 存放所有的WheelView，供监听使用
     */
    private ArrayList<WheelView> mWheelViewGroups = new ArrayList<WheelView>();

    /**
     * selectedIndex becomes the starting position of every wheel, not a per-category value.
     */
    public MessageFragmentSettingItemViewGroup(Context context,
                                               List<Category> listOfCategorys, CategoryParams param,
                                               int selectedIndex) {
        super(context);
        this.mContext = context;
        mInflator = LayoutInflater.from(mContext);
        this.mListOfCategorys = listOfCategorys;
        this.mCategoryParams = param;
        this.mSelectedIndex = selectedIndex;
        init();
    }

    public static interface OnItemClickListener {
        /**
         * 根据参数列表发送intent启动频道页面
         */
        public void sendIntentByCategoryParams(CategoryParams categoryParams);
    }

    /**
     * Lays out the row at full screen width. When the category list is null or empty, or the
     * params are null, this view keeps its layout params but gets no children.
     */
    private void init() {
        // The width is taken from the map returned by SystemUtils under key "w" and unboxed as an
        // Integer.
        int screenWidth = (Integer) SystemUtils
                .getWidth_Height(mContext).get("w");
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(ll);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setGravity(Gravity.CENTER_VERTICAL);

        if (mListOfCategorys == null
                || mListOfCategorys.size() == 0
                || mCategoryParams == null) {
            return;
        }

        // 容器，包含全部的筛选项目
        LinearLayout container = new LinearLayout(mContext);
        LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(
                screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(ll1);
        // Padding is in raw pixels: 50 on the left, top and bottom, none on the right.
        container.setPadding(50, 50, 0, 50);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.HORIZONTAL);
        int size = mListOfCategorys.size();
        // Cleared so the list holds only this row's wheels, which onItemClicked iterates.
        mWheelViewGroups.clear();
        for (int index = 0; index < size; index++) {
            LinearLayout linearBlock = new LinearLayout(mContext);
            linearBlock.setGravity(Gravity.CENTER_VERTICAL);
            Category c = mListOfCategorys.get(index);
            String cateName = c.getCateName();
            String cateAlia = c.getCateAlias();
            String cateValue =
                    mCategoryParams.getValueByAlias(cateAlia);
            List<String> cateValues = c.getCateValues();
            List<String> cateKeys = c.getCateSearchKeys();
            // 设置类型前面的文字
            TextView viewOfPrompt = new TextView(mContext);
            viewOfPrompt.setText(cateName);
            viewOfPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimensionPixelSize(
                            R.dimen.general_middle_text_size));
            viewOfPrompt.setFocusable(false);
            viewOfPrompt.setFocusableInTouchMode(false);
            viewOfPrompt.setGravity(Gravity.CENTER);
            viewOfPrompt.setTextColor(Color.WHITE);
            viewOfPrompt.setBackgroundResource(R.drawable.category_type_bg);
            linearBlock.addView(viewOfPrompt);
            WheelView wheelView = new WheelView(mContext);
            // The Category tag is how onItemClicked maps a wheel back to its alias and search
            // keys.
            wheelView.setTag(c);
            wheelView.setClickingListener(this);
            mWheelViewGroups.add(wheelView);
            LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The negative margin pulls each wheel 10 px to the left so it overlaps the end of its
            // label.
            fl.leftMargin = -10;
            wheelView.setLayoutParams(fl);
            wheelView.setFocusable(true);
            // 设置字符数组的适配器
            int lastSelectedPos = mSelectedIndex;
            // Wheel entries are the category's display values, and the click handler indexes
            // getCateSearchKeys by the same position. The two lists must therefore line up, and
            // the keys list must be at least as long as the values list.
            String[] stringGroup = new String[cateValues.size()];
            cateValues.toArray(stringGroup);
            ArrayWheelAdapter<String> ampmAdapter = new ArrayWheelAdapter<String>(
                    mContext, stringGroup);

            // The adapter gets the raw index, while the wheel's current item is clamped to 0 when
            // negative; e.g. selectedIndex -1 marks no adapter selection but shows the first
            // value.
            ampmAdapter.setSelectedIndex(lastSelectedPos);
            ampmAdapter.setItemResource(R.layout.dialog_wheel_text_item);
            ampmAdapter.setItemTextResource(R.id.text);

            wheelView.setViewAdapter(ampmAdapter);

            if (lastSelectedPos < 0) {
                lastSelectedPos = 0;
            }
            wheelView.setCurrentItem(lastSelectedPos);
            linearBlock.addView(wheelView);
            container.addView(linearBlock);
        }
        // 将容器添加到View组中
        this.addView(container);
    }

    /**
     * Ignores which wheel and index were clicked and rebuilds the params from every wheel's
     * current item. For example, two wheels at positions 2 and 0 store searchKeys[2] of the first
     * category and searchKeys[0] of the second under their aliases, and then the params are sent.
     */
    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        for (WheelView wheelView : mWheelViewGroups) {
            if (wheelView.getTag() instanceof Category) {
                Category category = (Category) wheelView
                        .getTag();
                String cateAlias = category.getCateAlias();
                int selectedPos = wheelView.getCurrentItem();
                String searchKey = category.getCateSearchKeys().get(
                        selectedPos);
                mCategoryParams.fillCateAliasAndValue(cateAlias,
                        searchKey);
            }
        }
        // 选中后直接跳转就行
        this.sendIntent(mCategoryParams);
    }

    public void setOnItemViewClickListener(OnItemClickListener listener) {
        this.mOnItemViewClickListener = listener;
    }

    /**
     * Forwards only when both a listener and params exist; otherwise the call does nothing.
     */
    public void sendIntent(CategoryParams categoryParams) {
        if (mOnItemViewClickListener != null && categoryParams != null) {
            mOnItemViewClickListener
                    .sendIntentByCategoryParams(categoryParams);
        }
    }
}
