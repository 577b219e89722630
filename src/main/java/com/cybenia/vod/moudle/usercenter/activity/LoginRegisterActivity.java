/*
 * Shows one of two screens based on the helper's login state: an already-logged-in fragment or a
 * login fragment. The activity then routes key events to whichever fragment is current, so that
 * fragment can consume them first. A register fragment replaces the login one through
 * notifyFragmentChanged and is pushed on the back stack, so pressing back returns to login. A back
 * stack listener keeps mCurrentFragment pointing at the visible tagged fragment. After login,
 * startSourceActivity uses the launch source code to pick the next screen.
 */
package com.cybenia.vod.moudle.usercenter.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.moudle.homepage.HomePageActivity;
import com.cybenia.vod.moudle.play.event.PlayBlueRayEvent;
import com.cybenia.vod.moudle.usercenter.fragment.HasLoginFragment;
import com.cybenia.vod.moudle.usercenter.fragment.LoginFragment;
import com.cybenia.vod.moudle.usercenter.fragment.RegisterFragment;
import com.cybenia.vod.moudle.usercenter.fragment.UserCenterBaseFragment;
import com.cybenia.vod.moudle.usercenter.interfaces.FragmentChangedCallBack;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.moudle.usershop.fragment.UserShopPlayerActivity;

import de.greenrobot.event.EventBus;

public class LoginRegisterActivity extends BaseActivity implements FragmentChangedCallBack {
    private UserCenterBaseFragment mCurrentFragment;
    private int source;
    private LoginUserInformationHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; 0 matches no listed code and so falls to the
        // home page branch in startSourceActivity.
        source = intent.getIntExtra("key_login_source_from", 0);
        last_page_source = intent.getStringExtra("page_source");
        // For example, page_source "12" gives "12-110301". A missing extra makes last_page_source
        // null, and string concatenation then yields "null-110301".
        current_page_source = last_page_source + "-" + "110301";
        if (mHelper.getIsLogin()) {
            // 已登录
            mCurrentFragment = new HasLoginFragment();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(android.R.id.content, mCurrentFragment, "Has_Login");
            ft.commit();
        } else {
            // 未登录
            mCurrentFragment = new LoginFragment();
            Bundle bundle = new Bundle();
            // Hands the source code on to the login fragment through its arguments.
            bundle.putInt("key_login_source_from", source);
            mCurrentFragment.setArguments(bundle);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(android.R.id.content, mCurrentFragment, "Login");
            ft.commit();
        }

        final FragmentManager.OnBackStackChangedListener listener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Only the "Login" and "Register" tags are looked up, so the "Has_Login" fragment
                // is never re-selected here.
                Fragment last = getFragmentManager().findFragmentByTag("Login");
                if (last != null) {
                    if (last.isVisible()) {
                        mCurrentFragment = (UserCenterBaseFragment) last;
                    }
                }
                // Checked after Login, so Register wins if both report visible.
                Fragment now = getFragmentManager().findFragmentByTag("Register");
                if (now != null) {
                    if (now.isVisible()) {
                        mCurrentFragment = (UserCenterBaseFragment) now;
                    }
                }

            }
        };
        getFragmentManager().addOnBackStackChangedListener(listener);
    }

    @Override
    public void notifyFragmentChanged(String fragmentTag) {
        // Only "Register" has any effect, and fragmentTag must not be null.
        if (fragmentTag.equals("Register")) {
            mCurrentFragment = new RegisterFragment();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(android.R.id.content, mCurrentFragment, fragmentTag);
            // The back stack entry lets back pop to the login fragment, which fires the listener
            // above to restore mCurrentFragment.
            ft.addToBackStack(fragmentTag);
            ft.commit();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The current fragment sees every key event before normal dispatch, and returning true
        // stops the activity from handling it.
        if (mCurrentFragment != null) {
            if (mCurrentFragment.dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCurrentFragment != null) {
            if (mCurrentFragment.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 登录完成后根据来源跳转到相应页面
    public void startSourceActivity() {
        // These sources only close this screen, returning to whatever started it.
        if(source == 1 || source == 2
                || source == 5 ||source == 7
                || source == 8
                || source == 9) {
            this.finish();
            return;
        } else if (source == 3) {
            // Non-members are sent to the shop screen; members trigger a PlayBlueRayEvent for
            // subscribers instead. This screen closes in both cases.
            if (!mHelper.isBlueRayMem()) {

                Intent intent = new Intent(this, UserShopPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("USER_SHOP_FROM_SOURCE", "BULE_RAY_SOURCE");
                startActivity(intent);
            } else {
                EventBus.getDefault().post(new PlayBlueRayEvent(true));
            }
            this.finish();
        } else if (source == 4) {
            // Source 4 opens the common user-center screen at index 2, and source 6 opens it at
            // index 6; both carry current_page_source.
            Intent intent = new Intent(getBaseContext(), UserCenterCommonActivity.class);
            intent.putExtra(UserCenterCommonActivity.KEY_ITEM_INDEX, 2);
            intent.putExtra("page_source", current_page_source);
            startActivity(intent);
            this.finish();
        } else if (source == 6) {
            Intent intent = new Intent(getBaseContext(), UserCenterCommonActivity.class);
            intent.putExtra(UserCenterCommonActivity.KEY_ITEM_INDEX, 6);
            intent.putExtra("page_source", current_page_source);
            startActivity(intent);
            this.finish();
        }else {
            // This branch also covers source 0 and does not finish this activity. For example,
            // "12-110301" splits to "12", so home receives the page source as it was before login.
            Intent intent = new Intent(this, HomePageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (current_page_source != null) {
                String[] page_souces = current_page_source.split("-");
                if(page_souces.length > 0) {
                    intent.putExtra("page_source", page_souces[0]);
                }
            }
            startActivity(intent);
        }

    }

}
