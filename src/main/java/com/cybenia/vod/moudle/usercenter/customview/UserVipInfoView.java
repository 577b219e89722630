/*
 * Builds a small VIP badge in code. The membership-type text sits to the right of an icon and is
 * bottom-aligned with it, and the expiry text sits below the icon, aligned to its left edge. Every
 * constructor calls findViews, which creates the three children, and fillVipInfo then sets their
 * content.
 */
package com.cybenia.vod.moudle.usercenter.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class UserVipInfoView extends RelativeLayout {
    /**
     * Used as the icon's view id so the two text views can anchor their RelativeLayout rules to
     * it.
     */
    private static final int VIP_ICON_INDEX = 1;

    public class VipInfo {
        int mIconResource;
        String mVipTypeName;
        String mVipExpireTime;
    }

    private Context mContext;
    private ImageView mVipIcon;
    private TextView mVipType;
    private TextView mVipExpireTime;

    public UserVipInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);
    }

    public UserVipInfoView(Context context) {
        super(context);
        findViews(context);
    }

    public UserVipInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findViews(context);
    }

    /**
     * Each child is created only while its field is null, so a second call keeps the existing
     * children instead of adding duplicates.
     */
    public void findViews(Context context) {
        mContext = context;
        if (mVipIcon == null) {
            mVipIcon = new ImageView(mContext);
            mVipIcon.setId(VIP_ICON_INDEX);
            this.addView(mVipIcon);
        }
        // set vip type
        if (mVipType == null) {
            mVipType = new TextView(mContext);
            mVipType.setTextColor(mContext.getResources().getColor(R.color.general_focus_text_color));
            mVipType.setGravity(Gravity.BOTTOM);
            mVipType.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                    .getDimensionPixelSize(com.sohu.util.R.dimen.general_big_text_size));
            LayoutParams rl_type = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Half of the shared margin dimension separates the type text horizontally from the
            // icon.
            rl_type.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.login_user_vip_info_margin) / 2;
            rl_type.addRule(RelativeLayout.RIGHT_OF, VIP_ICON_INDEX);
            rl_type.addRule(RelativeLayout.ALIGN_BOTTOM, VIP_ICON_INDEX);
            mVipType.setLayoutParams(rl_type);
            this.addView(mVipType);
        }
        // set vip expire time
        if (mVipExpireTime == null) {
            mVipExpireTime = new TextView(mContext);
            mVipExpireTime.setTextColor(mContext.getResources().getColor(com.sohu.util.R.color.black));
            mVipExpireTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().
                    getDimensionPixelSize(com.sohu.util.R.dimen.general_small_text_size));
            LayoutParams rl_expire = new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // The same half margin separates the expiry text vertically from the icon, and
            // FILL_PARENT width lets it stretch to the parent's right edge.
            rl_expire.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.login_user_vip_info_margin) / 2;
            rl_expire.addRule(RelativeLayout.ALIGN_LEFT, VIP_ICON_INDEX);
            rl_expire.addRule(RelativeLayout.BELOW, VIP_ICON_INDEX);
            mVipExpireTime.setLayoutParams(rl_expire);
            this.addView(mVipExpireTime);
        }
    }

    /**
     * vipName is a string resource id resolved through the context, while expireTime is shown
     * exactly as given. findViews must already have run, which every constructor ensures.
     */
    public void fillVipInfo(int iconResource, int vipName, String expireTime) {
        mVipIcon.setImageResource(iconResource);
        mVipType.setText(mContext.getString(vipName));
        mVipExpireTime.setText(expireTime);
    }
}
