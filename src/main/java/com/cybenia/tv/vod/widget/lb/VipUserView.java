/*
 * Shows the signed-in user's account panel: avatar, nickname, login-type icon, membership expiry,
 * ticket count, and two buttons that lead to login or payment. `initView` binds the views and
 * calls `refreshUserInfo` once. That method reads the `UserSession` singleton and switches among
 * four layouts: logged out, regular user, active member and expired member. `onClick` reports a
 * click event carrying `pathInfo` and then navigates, so `setPathInfo` should be called before the
 * user can click.
 */
package com.cybenia.tv.vod.widget.lb;

import app.account.AppUtil;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.utils.FormatUtils;
import app.ui.focus.FocusZoom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;

import java.util.HashMap;

public class VipUserView extends ConstraintLayout implements View.OnClickListener, View.OnKeyListener {

    public final String TAG = "VipUserView";
    public ImageView avatarImage;
    public Button openVipButton;
    public TextView nameText;
    public ImageView vipLogoImage;
    public TextView stateText;
    public TextView ticketText;
    public ImageView loginTypeImage;
    public Button loginButton;

    /**
     * Kept for Glide loads and for the navigation calls in `onClick`.
     */
    public Context context;

    public UserSession helper;

    public FocusZoom.FocusZoomScaler userSource;

    /**
     * Passed to every click report. When a logged-out user presses login, the "pageId" entry is
     * parsed as an int, so that key must hold a numeric string; otherwise `Integer.parseInt`
     * throws `NumberFormatException`.
     */
    public HashMap<String, String> pathInfo;

    public VipUserView(Context context) {
        super(context);
        initView(context);
    }

    public VipUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only logs the key, then dispatches normally.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: " + event.toString());
        return super.dispatchKeyEvent(event);
    }

    public final void initView(Context context) {
        setFocusable(false);
        setFocusableInTouchMode(false);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vip_user_view, this, true);
        avatarImage = findViewById(R.id.vip_header_avatar);
        openVipButton = findViewById(R.id.vip_header_open_vip);
        nameText = findViewById(R.id.vip_name);
        vipLogoImage = findViewById(R.id.vip_user_logo);
        stateText = findViewById(R.id.vip_state);
        ticketText = findViewById(R.id.vip_use_ticket);
        loginButton = findViewById(R.id.vip_header_login);
        loginTypeImage = findViewById(R.id.vip_header_login_type);
        helper = UserSession.getInstance();
        if (userSource == null) {
            userSource = new FocusZoom.FocusZoomScaler(1);
        }
        openVipButton.setOnKeyListener(this);
        loginButton.setOnKeyListener(this);
        openVipButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // Reflects the session only as it stands at construction; later login or membership
        // changes show only after another `refreshUserInfo` call.
        refreshUserInfo();
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: " + event.toString());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs the key and returns false, so focus movement and clicks proceed unchanged.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey: v" + v.toString() + "event" + event.toString());

        return false;
    }

    @Override
    public final void onClick(View v) {
        // Members and non-members get different event IDs, but both go to the same payment page.
        if (v.getId() == openVipButton.getId()) {
            if(helper.isVip()) {
                RequestManager.getInstance().reportEvent(
                        new EventInfo(10151, "clk"),
                        pathInfo, null, null);
            } else {
                RequestManager.getInstance().reportEvent(
                        new EventInfo(10139, "clk"),
                        pathInfo, null, null);
            }
            ActivityNavigator.openPayWithFlags(context, 1100010007L);
        } else if (v.getId() == loginButton.getId()) {
            // When logged in, the login button behaves exactly like the open-VIP button. When
            // logged out, it reports its own event and opens the login screen with the page ID
            // from `pathInfo`.
            if (helper.isLogin()) {
                if (helper.isVip()) {
                    RequestManager.getInstance().reportEvent(
                            new EventInfo(10151, "clk"),
                            pathInfo, null, null);
                } else {
                    RequestManager.getInstance().reportEvent(
                            new EventInfo(10139, "clk"),
                            pathInfo, null, null);
                }
                ActivityNavigator.openPayWithFlags(context, 1100010007L);
            } else {
                RequestManager.getInstance().reportEvent(
                        new EventInfo(10136, "clk"),
                        pathInfo, null, null);
                ActivityNavigator.openLoginFromLauncher(context, Integer.parseInt(pathInfo.get("pageId")));
            }
        }
    }

    /**
     * Logged-in users get a circle-cropped avatar, their nickname and state text, and the open-VIP
     * button is hidden. A member's state shows the formatted expiry date and ticket count.
     * Non-members see a plain-user label.
     */
    public final void refreshUserInfo() {
        if (helper.isLogin()) {
            Glide.with(context).load(helper.getAvatarUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarImage);
            loginTypeImage.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(helper.getNickName());
            stateText.setVisibility(View.VISIBLE);
            openVipButton.setVisibility(View.GONE);
            // Picks an icon for login-type codes 1–4; any other code leaves whatever background
            // the icon already had.
            switch (AppUtil.getThirdPartyLoginType(helper.getLoginType())) {
                case 3:
                    loginTypeImage.setBackgroundResource(R.drawable.login_type_sohu);
                    break;
                case 1:
                    loginTypeImage.setBackgroundResource(R.drawable.login_type_wechat);
                    break;
                case 2:
                    loginTypeImage.setBackgroundResource(R.drawable.login_type_qq);
                    break;
                case 4:
                    loginTypeImage.setBackgroundResource(R.drawable.login_type_weibo);
                    break;
            }
            Log.d(TAG, "refresh: mHelper.isVip() : " + helper.isVip());
            if (helper.isVip()) {
                ticketText.setVisibility(View.VISIBLE);
                vipLogoImage.setVisibility(View.VISIBLE);
                loginButton.setText("续费超级会员");
                // `getVipExpireTime()` must be a numeric string; it is parsed by `Long.valueOf`,
                // and the comparison below treats it as epoch milliseconds.
                String time2 = FormatUtils.formatDate(Long.valueOf(helper.getVipExpireTime()));
                stateText.setText("会员有效期：" + time2);
                ticketText.setText("观影券：".concat(helper.getTicketCount()));
                // Once the current time passes the expiry, these lines overwrite the texts set
                // just above. The logo switches to the expired drawable and the ticket text shows
                // the frozen count, while both stay visible.
                if (System.currentTimeMillis() > Long.valueOf(helper.getVipExpireTime())) {
                    ticketText.setVisibility(View.VISIBLE);
                    vipLogoImage.setVisibility(View.VISIBLE);
                    vipLogoImage.setBackgroundResource(R.drawable.top_bar_vip_expired);
                    stateText.setText("您的会员已过期");
                    ticketText.setText("观影券冻结：".concat(helper.getTicketCount()));
                    loginButton.setText("开通超级会员");
                }
            } else {
                ticketText.setVisibility(View.GONE);
                vipLogoImage.setVisibility(View.GONE);
                stateText.setText("普通用户");
                loginButton.setText("开通超级会员");
            }
        } else {
            // The logged-out branch clears the avatar image that Glide loaded earlier and sets the
            // background.
            Glide.with(context).clear(avatarImage);
            avatarImage.setBackgroundResource(R.drawable.vip_header_no_login);
            // Only this branch makes the open-VIP button visible, and the logged-in branch hides
            // it. The login button is made visible here and is never hidden by this class.
            openVipButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
            stateText.setVisibility(View.GONE);
            ticketText.setVisibility(View.GONE);
            vipLogoImage.setVisibility(View.GONE);
            loginTypeImage.setVisibility(View.GONE);
            loginButton.setText("立即登录");
            openVipButton.setText("开通会员");
        }
    }


    /**
     * Stores the map as given; later changes to the caller's map show up in subsequent reports.
     */
    public void setPathInfo(HashMap<String, String> pathInfo) {
        this.pathInfo = pathInfo;
    }
}
