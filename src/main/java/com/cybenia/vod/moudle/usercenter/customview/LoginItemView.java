/*
 * Renders the user-center login tile by inflating a user-info layout into the wrapped flow
 * container. It fills the layout with either a logged-out prompt or the logged-in user's nickname,
 * membership text and portrait. createFlowView must run first, because it creates the child views
 * that refreshView, setLoggedLayout and setNotLoggedLayout write into. Login state, nickname,
 * grade and membership expiry come from the application-wide LoginUserInformationHelper. The
 * ticket count and description come from the static MyFragment.ticket, which is shared with the
 * home page. Focus changes scale the tile and toggle its shadow.
 */
package com.cybenia.vod.moudle.usercenter.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.ItemViewReflectUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.homepage.fragment.MyFragment;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginItemView extends ItemViewReflectUnit {

    /**
     * Each constructor sets this so the layout setters can read resource strings.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mUserInfoLayout;
    private ImageView mUserPortrait;
    private TextView mUserName;
    private TextView mVipName;
    private TextView mGoOnPayText;
    /**
     * Built on the first updateUserPortrait call and reused for the rest of the view's lifetime.
     */
    private DisplayImageOptions mDisplayOption;

    public LoginItemView(Context context) {
        super(context);
        mContext = context;
    }

    public LoginItemView(Context context, ItemViewUnit.ItemParams params) {
        super(context, params);
        mContext = context;
    }

    public LoginItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LoginItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Builds or rebuilds the tile: each call inflates a fresh layout and hands it to wrappedView
     * as the new flowView.
     */
    @Override
    public void createFlowView() {
        LoginUserInformationHelper mHelper = LoginUserInformationHelper.getHelper(getContext().getApplicationContext());
        wrappedView.setFlowItemOptions(true, 4, mLayoutTopPadding);// 设置子控件在父控件中的位置
        mInflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // On a repeat call the previous layout is emptied and its background dropped before the
        // field is overwritten, so the discarded layout no longer holds its children or drawable.
        if (mUserInfoLayout != null) {
            mUserInfoLayout.removeAllViews();
            // setBackground is used from JELLY_BEAN_MR2 upward, and the deprecated
            // setBackgroundDrawable is used on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mUserInfoLayout.setBackground(null);
            } else {
                mUserInfoLayout.setBackgroundDrawable(null);
            }
        }
        mUserInfoLayout = (LinearLayout) mInflater.inflate(
                R.layout.has_logined_item_view_user_info, null);
        mUserPortrait = (ImageView) mUserInfoLayout
                .findViewById(R.id.user_info_portrait);
        mUserName = (TextView) mUserInfoLayout
                .findViewById(R.id.user_info_username);
        mVipName = (TextView) mUserInfoLayout.findViewById(R.id.vip_name);
        mGoOnPayText = (TextView) mUserInfoLayout
                .findViewById(R.id.go_on_pay_text);
        // This branch decides which setter fills the freshly found views, and both setters assume
        // those views are non-null.
        if (mHelper.getIsLogin() == true) {
            setLoggedLayout(mHelper.getLoginPhoto());
        } else {
            setNotLoggedLayout();
        }
        flowView = mUserInfoLayout;
        wrappedView.setFlowView(flowView);
    }

    /**
     * Re-applies the current login state to the existing child views without re-inflating; called
     * before createFlowView, the view fields are still null.
     */
    public void refreshView() {
         if(LoginUserInformationHelper.getHelper(getContext().getApplicationContext()).getIsLogin()
                 == true){
             setLoggedLayout(LoginUserInformationHelper.getHelper(
                     getContext().getApplicationContext()).getLoginPhoto());
         } else {
             setNotLoggedLayout();
         }
    }

    /**
     * Fills the tile for a logged-in user. Grade 0 gets the junior-user text and a buy-VIP button
     * label. Any other grade gets the movie-VIP text with an expiry date and a continue-paying
     * label.
     */
    @SuppressWarnings("deprecation")
    private void setLoggedLayout(String img) {
        LoginUserInformationHelper mHelper = LoginUserInformationHelper.getHelper(getContext().getApplicationContext());
        mUserName.setText(mHelper.getNickName());
        mVipName.setVisibility(View.VISIBLE);
        mVipName.setGravity(Gravity.CENTER);
        if (mHelper.getUserGrade() == 0) {
            // 普通用户
            if(MyFragment.ticket.getNumber() != null && !MyFragment.ticket.getNumber().equals("")){
                // A non-empty ticket number puts a count line between the grade name and the
                // description, e.g. number "3" gives the grade, then "有3观影券", then the description
                // on three lines; otherwise only the grade and the description appear.
                mVipName.setText(mContext.getResources().getString(R.string.junior_user)+"\n"+"有"+MyFragment.ticket.getNumber()+"观影券"+"\n"+MyFragment.ticket.getDescription());
            }else{
                mVipName.setText(mContext.getResources().getString(R.string.junior_user)+"\n"+MyFragment.ticket.getDescription());
            }
            mGoOnPayText.setText(mContext.getResources().getString(
                    R.string.has_login_buy_vip_btn));
        } else {
            // 点播级别会员
            // 会员时间
            String date = "";
            // The helper's VIP time is read as epoch milliseconds and formatted as a day in the
            // device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // If the value is not a parseable long, including null, the NumberFormatException is
            // caught and date stays empty, so the tip string runs straight into the newline.
            try {
                date = sdf.format(new Date(Long.parseLong(mHelper.getMovieVipTime())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Same ticket check as the grade-0 branch, but here the count is labelled as remaining
            // tickets.
            if(MyFragment.ticket.getNumber() != null && !MyFragment.ticket.getNumber().equals("")){
                mVipName.setText(mContext.getResources().getString(R.string.movie_vip)+"\n"
                        +mContext.getResources().getString(R.string.has_logined_vip_buy_success_tip2)
                        + date+"\n"+"剩余观影券"+MyFragment.ticket.getNumber()+"\n"+MyFragment.ticket.getDescription());
            }else{
                mVipName.setText(mContext.getResources().getString(R.string.movie_vip)+"\n"
                        +mContext.getResources().getString(R.string.has_logined_vip_buy_success_tip2)
                        + date+"\n"+MyFragment.ticket.getDescription());
            }
            mGoOnPayText.setText(mContext.getResources().getString(
                    R.string.go_on_pay));
        }
        // The img argument is passed on, but the portrait shown is the fixed logged-in drawable.
        updateUserPortrait(img);
    }

    /**
     * Logged-out state: fixed portrait, a not-logged-in name and a go-to-login button label. The
     * VIP text is hidden with INVISIBLE, so it still takes up its space in the layout.
     */
    private void setNotLoggedLayout() {
        mUserPortrait.setImageResource(R.drawable.user_portrait_unlogin);
        mUserName.setText(mContext.getResources().getString(R.string.login_state_not));
        mVipName.setVisibility(View.INVISIBLE);
        mGoOnPayText.setText(mContext.getResources().getString(R.string.go_on_login));
    }

    private void updateUserPortrait(String img) {
        // Circular display options using the portrait radius dimension, with no memory or disk
        // cache.
        if (mDisplayOption == null) {
            mDisplayOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .showImageForEmptyUri(R.drawable.user_portrait_login)
                    .showImageOnFail(R.drawable.user_portrait_login)
                    .showImageOnLoading(R.drawable.user_portrait_login)
                    .displayer(
                            new CircleBitmapDisplayer(getResources()
                                    .getDimensionPixelSize(
                                            R.dimen.login_user_portrait_radius)))
                    .build();
        }
        // Skips the drawable when createFlowView has not yet found the portrait view.
        if (mUserPortrait != null) {
            mUserPortrait.setImageResource(R.drawable.user_portrait_login);
        }
    }

    // 聚焦、失焦时放大缩小效果
    @Override
    protected void performItemChosen() {
        invalidate();
        // Only items with focus animation enabled react. When chosen, the tile is zoomed, raised
        // above its siblings and its shadow shown; when unchosen, it is zoomed back and the shadow
        // hidden.
        if (hasFocusAnim) {
            if (mIsChosen) {
                zoomOut();
                bringToFront();
                shadow.setVisibility(View.VISIBLE);
            } else {
                zoomIn();
                shadow.setVisibility(View.INVISIBLE);
            }
        }
    }


}
