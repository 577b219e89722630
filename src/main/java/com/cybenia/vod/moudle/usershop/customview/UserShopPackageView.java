/*
 * A package poster item view with no behaviour of its own: every constructor forwards to
 * ItemViewReflectUnit. UserShopGroupView uses the ItemViewUnit.ItemParams constructor to give each
 * button its width, height and focusability.
 */
package com.cybenia.vod.moudle.usershop.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.cybenia.vod.itemviews.ItemViewReflectUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;

public class UserShopPackageView extends ItemViewReflectUnit {

    public UserShopPackageView(Context context) {
        super(context);
    }

    public UserShopPackageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UserShopPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserShopPackageView(Context context, ItemViewUnit.ItemParams params) {
        super(context, params);
    }

}
