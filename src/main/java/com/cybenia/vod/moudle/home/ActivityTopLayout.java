/*
 * A header bar with a back icon, title, subtitle, category text, menu tip, network icon, clock,
 * and member or push info, each toggled by its owner. setTopLayoutItemsVisible is the main entry:
 * it looks up child views that are still missing, sets each one's visibility, wires the back icon
 * to finish a hosting BaseActivity, and records whether time and network are shown. setTime and
 * setWifi later update those views only if the recorded flags allow it. The right-side member info
 * and the push marquee share one spot, so showing one hides the other, and a push message gives
 * way to member info after one minute.
 */
package com.cybenia.vod.moudle.home;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.calmelia.tv.widgets.CustomMarqueeTextView;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;

public class ActivityTopLayout extends RelativeLayout {

    private Context mContext;
    /**
     * These lookups run while the object is built. Most methods below repeat a lookup whenever its
     * field is still null, so later calls can pick up the child views if the first lookup found
     * none.
     */
    private TextView mTimeView = (TextView) findViewById(R.id.text_time);
    private TextView mTitleView = (TextView) findViewById(R.id.text_title);
    private ImageView mBackIcon = (ImageView) findViewById(R.id.back_icon);
    private ImageView mWifiIcon = (ImageView) findViewById(R.id.wifi_icon);
    private LinearLayout mMenuTip = (LinearLayout)findViewById(R.id.menu_tip_layout);
    private TextView mSubTitleView = (TextView) findViewById(R.id.text_sub_title);
    private TextView mCategoryTextView = (TextView) findViewById(R.id.text_category);
    private ImageView mMemIcon = (ImageView)findViewById(R.id.member_icon);
    private TextView mMemInfo = (TextView) findViewById(R.id.member_info);

    private ImageView mBottomImage;

    private ImageView mMemIconR = (ImageView) findViewById(R.id.memberIconR);
    private TextView  mMemInfoR = (CustomMarqueeTextView) findViewById(R.id.memberInfoR);
    /**
     * Found on the first setPushInfo call.
     */
    private CustomMarqueeTextView mPushInfo;
    /**
     * Recorded by setTopLayoutItemsVisible. While false, setTime or setWifi does nothing.
     */
    private boolean mIsTimeShown;
    private boolean mIsWifiShown;

    //top right member information, maybe you can not setting member icon and information.
    public void setTopRightMemberIconAndInfo(String imgUrl, String info){
        if (mMemIconR == null)
            mMemIconR = (ImageView)findViewById(R.id.memberIconR);
        if (mMemInfoR == null)
            mMemInfoR = (TextView)findViewById(R.id.memberInfoR);
        // Hides the push marquee so the member info takes its place.
        if (mPushInfo != null)
            mPushInfo.setVisibility(GONE);
        mMemIconR.setVisibility(VISIBLE);
        mMemInfoR.setVisibility(VISIBLE);
        // The icon depends only on the login state and comes from local drawables.
        if (LoginUserInformationHelper.getHelper(mContext.getApplicationContext()).getIsLogin()) {
            mMemIconR.setImageResource(R.drawable.ic_member_login);
        } else {
            mMemIconR.setImageResource(R.drawable.ic_member);
        }
        mMemInfoR.setText(info);
    }

    public void setPushInfo(String info){
        if (mPushInfo == null)
            mPushInfo = (CustomMarqueeTextView) findViewById(R.id.ticket_pusn_info);
        if (mMemInfoR != null)
            mMemInfoR.setVisibility(GONE);
        mPushInfo.setVisibility(VISIBLE);
        mPushInfo.setText(info);
        mPushInfo.goMarquee(true);
        // After 60 * 1000 ms, which is 60 seconds, the push text is hidden and the member info is
        // shown again. Each call posts its own timer, so a timer from an earlier call can hide a
        // newer message before its full minute.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPushInfo != null) {
                    mPushInfo.setVisibility(GONE);
                }
                if (mMemInfoR != null)
                    mMemInfoR.setVisibility(VISIBLE);
            }
        }, 60 * 1000);
    }

    /**
     * State codes accepted by setWifi.
     */
    public static final int WIFI_CONNECT = 0;
   public static final int ENTERNET_CONNECT = 1;
    public static final int NET_DISCONNECT = 2;
    public void setTopLayoutItemsVisible(boolean isBackIconShown, boolean isTitleShown, String title,
                                         boolean isSubTitleShown, String subTitle,
                                         boolean isCategoryTextShown, String categoryText,
                                         boolean isMenuTipShown, boolean isWifiShown, boolean isTimeShown
                                        , boolean isBottomLineShown) {

        // Flags are stored first so setTime and setWifi honor them even before the views are
        // found.
        mIsWifiShown = isWifiShown;
        mIsTimeShown = isTimeShown;
        if (mBackIcon == null)
            mBackIcon = (ImageView) findViewById(R.id.back_icon);
        // Hidden items use INVISIBLE rather than GONE, so they keep their layout space and the
        // other header items do not shift.
        mBackIcon.setVisibility(isBackIconShown ? View.VISIBLE : View.INVISIBLE);
        // The listener is set on every call, even when the icon is hidden. A click finishes the
        // host only when the context is a BaseActivity.
        mBackIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null && mContext instanceof BaseActivity){
                    ((BaseActivity)mContext).finish();
                }
            }
        });
        if (mTitleView == null)
            mTitleView = (TextView) findViewById(R.id.text_title);
        mTitleView.setVisibility(isTitleShown ? VISIBLE : View.INVISIBLE);
        // A null text leaves the previous text in place. The same holds for the subtitle and
        // category text below.
        if (title != null){
            mTitleView.setText(title);
        }
        if (mSubTitleView == null)
            mSubTitleView = (TextView) findViewById(R.id.text_sub_title);
        mSubTitleView.setVisibility(isSubTitleShown ? VISIBLE : View.INVISIBLE);
        if (subTitle != null){
            mSubTitleView.setText(subTitle);
        }
        if (mCategoryTextView == null)
            mCategoryTextView = (TextView) findViewById(R.id.text_category);
        mCategoryTextView.setVisibility(isCategoryTextShown ? VISIBLE : View.INVISIBLE);
        if (categoryText != null){
            mCategoryTextView.setText(categoryText);
        }
        if (mMenuTip == null)
            mMenuTip = (LinearLayout) findViewById(R.id.menu_tip_layout);
        mMenuTip.setVisibility(isMenuTipShown ? VISIBLE : View.INVISIBLE);

        if (mWifiIcon == null)
            mWifiIcon = (ImageView) findViewById(R.id.wifi_icon);
        mWifiIcon.setVisibility(isWifiShown ? VISIBLE : View.INVISIBLE);

        if (mTimeView == null)
            mTimeView = (TextView) findViewById(R.id.text_time);
        mTimeView.setVisibility(isTimeShown ? VISIBLE : View.INVISIBLE);

        // Unlike the other children, the member views are looked up again on every call, whether
        // or not the fields are set.
        mMemIcon = (ImageView) findViewById(R.id.member_icon);
        mMemInfo = (TextView) findViewById(R.id.member_info);
    }

    public boolean isTimeShown() {
        return mIsTimeShown;
    }

    public boolean isWifiShown() {
        return mIsWifiShown;
    }

    public void setTime(String time){
        // Does nothing when the view is missing or time display was turned off. Otherwise it also
        // forces the clock visible.
        if (mTimeView != null && mIsTimeShown){
            mTimeView.setVisibility(VISIBLE);
            mTimeView.setText(time);
        }
    }

    public void setWifi(int state){
        if (mWifiIcon != null && mIsWifiShown){
            mWifiIcon.setVisibility(VISIBLE);
            // Any state outside the three constants shows the connected icon, the same as
            // WIFI_CONNECT.
            switch (state){
                case WIFI_CONNECT:
                    mWifiIcon.setImageResource(R.drawable.wifi_connected);
                    break;
                case ENTERNET_CONNECT:
                    mWifiIcon.setImageResource(R.drawable.enternet_connected);
                    break;
                case NET_DISCONNECT:
                    mWifiIcon.setImageResource(R.drawable.wifi_disconnected);
                    break;
                default:
                    mWifiIcon.setImageResource(R.drawable.wifi_connected);
                    break;
            }
        }
    }

    public TextView getTopLayoutTimeView() {
        return mTimeView;
    }

    public ImageView getTopLayoutBackIcon() {
        return mBackIcon;
    }

    public TextView getTopLayoutTitleView() {
        return mTitleView;
    }

    public TextView getmSubTitleView() {
        return mSubTitleView;
    }

    public TextView getCategoryTextView() {
        return mCategoryTextView;
    }

    public void setTopLayoutTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setTopLayoutSubTitle(String subTitle) {
        if (mSubTitleView != null) {
            mSubTitleView.setText(subTitle);
        }
    }

    public void setTopLayoutSubTitle(SpannableString subTitle){
        if (mSubTitleView != null){
            mSubTitleView.setText(subTitle);
        }
    }

    public void setTopLayoutCategoryText(String categoryText) {
        if (mCategoryTextView != null) {
            mCategoryTextView.setText(categoryText);
        }
    }

    /**
     * Performs the same lazy lookup as setTopLayoutItemsVisible, so it can be called on its own.
     */
    public void showTopLayoutBackIcon(boolean isShow){
        if (mBackIcon == null)
            mBackIcon = (ImageView) findViewById(R.id.back_icon);
        mBackIcon.setVisibility(isShow ? VISIBLE : View.INVISIBLE);

    }

    public void showMenuTip(boolean isShow){
        mMenuTip.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setMemIcon(String imgUrl){
        if (mMemIcon != null){
            mMemIcon.setVisibility(VISIBLE);
            // Uses the same login-based icon choice as the right-side member icon.
            if (LoginUserInformationHelper.getHelper(mContext.getApplicationContext()).getIsLogin()) {
                mMemIcon.setImageResource(R.drawable.ic_member_login);
            } else {
                mMemIcon.setImageResource(R.drawable.ic_member);
            }
        }
    }

    public void setMemInfo(String info){
        // Does nothing until setTopLayoutItemsVisible has looked up the member views.
        if (mMemInfo != null){
            mMemInfo.setVisibility(VISIBLE);
            mMemInfo.setText(info);
        }
    }

    public ActivityTopLayout(Context context) {
        this(context, null);
        // mContext is assigned here, after the chained constructor returns.
        mContext = context;
    }

    public ActivityTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public ActivityTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
