/*
 * Base for user-center fragments, with default key hooks, toast helpers, a back action that closes
 * the activity, and a login-state broadcast.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.view.KeyEvent;

import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.moudle.usercenter.event.LoginStateEvent;
import com.calmelia.tv.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class UserCenterBaseFragment extends BaseFragment {
    private static final String TAG = UserCenterBaseFragment.class.getSimpleName();
    /**
     * Both key hooks return false by default; subclasses override them to handle keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    protected void onBack() {
        getActivity().finish();
    }

    protected void showToast(String message) {
        ToastUtil.toast(getActivity(), message);
    }

    protected void showToast(int rid) {
        ToastUtil.toast(getActivity(), rid);
    }

    protected void notifyLoginState(LoginStateEvent.LoginState state) {
        LoginStateEvent event = new LoginStateEvent();
        event.setLoginState(state);
        // Posts to the default EventBus, so any registered subscriber for LoginStateEvent receives
        // it.
        EventBus.getDefault().post(event);
    }

}
