/*
 * Presents the member-centre user header. It binds a VipUserView, sends an impression event whose
 * memo map reflects login, VIP and ticket state read from LoginUserInformationHelper, and routes
 * focus changes of the login and open-VIP buttons into a shared highlight. The presenter itself is
 * the focus listener for both buttons. mHelper is assigned in onCreateViewHolder, so a bind before
 * any create would fail on it.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.model.VipUserState;
import com.cybenia.tv.vod.widget.lb.VipUserView;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;

import java.util.HashMap;

/**
 * 会员中心用户信息
 */
public class VipUserPresenter extends Presenter implements View.OnFocusChangeListener {
    private static final String TAG = "VipUserPresenter";

    private Context mContext;
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;
    private LoginUserInformationHelper mHelper;
    private HashMap<String,String> pathInfo;

    public static class ViewHolder extends Presenter.ViewHolder {
        private VipUserView mUserView;
        private Button mLogin;
        private Button mOpenVip;
        ViewHolder(View view) {
            super(view);
            // Both buttons are looked up inside the header view that the root is cast to below.
            mLogin = (Button)view.findViewById(R.id.vip_header_login);
            mOpenVip = (Button)view.findViewById(R.id.vip_header_open_vip);
            mUserView = (VipUserView) view;
        }
    }


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null)
            mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_user, parent, false);
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(1, false);
        }
        // The helper is fetched again on every create, replacing the one any earlier holder used.
        mHelper = LoginUserInformationHelper.getHelper(mContext);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        ViewHolder vh = (ViewHolder) viewHolder;
        if (o instanceof VipUserState) {
            vh.mUserView.setPathInfo(((VipUserState) o).pathInfo);
            // Built fresh on each bind. For example, a logged-in non-VIP user with ticket number
            // "3" yields isLogin=1, isVip=0, isExpire=1, while a logged-out user yields only
            // isLogin=0.
            HashMap<String,String> memoInfo = new HashMap<>();
            if (mHelper.getIsLogin()) {
                memoInfo.put("isLogin","1");
                if (mHelper.isVip()) {
                    memoInfo.put("isVip","1");
                } else {
                    memoInfo.put("isVip","0");
                    // isExpire is added only for a logged-in non-VIP user whose ticket number is
                    // non-empty and differs from the literal compared here. Otherwise the key is
                    // absent, not set to "0".
                    if (!TextUtils.isEmpty(mHelper.getUserTicketNumber()) && !TextUtils.equals(mHelper.getUserTicketNumber() ,"0张")) {
                        memoInfo.put("isExpire","1");
                    }
                }
            } else {
                memoInfo.put("isLogin","0");
            }
            RequestManager.getInstance().onAllEvent(new EventInfo(10150, "imp"),
                    ((VipUserState) o).pathInfo, null, memoInfo);
        }
        // Set outside the type check, so the buttons get focus handling and the view refreshes
        // even for items that are not VipUserState.
        vh.mOpenVip.setOnFocusChangeListener(this);
        vh.mLogin.setOnFocusChangeListener(this);
        // refreshUserInfo runs on every bind, after the path info has been handed to the view.
        vh.mUserView.refreshUserInfo();
    }

    @Override
    public void setOnClickListener(Presenter.ViewHolder holder, View.OnClickListener listener) {
        super.setOnClickListener(holder, listener);
        Log.d(TAG, "setOnClickListener: ");
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The highlight is applied to whichever button changed focus, since this one method serves
        // both buttons.
        mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);
    }
}
