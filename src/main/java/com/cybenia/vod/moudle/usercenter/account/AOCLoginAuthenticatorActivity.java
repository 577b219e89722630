/*
 * Hosts the sign-in and registration screens for an account-manager flow. It starts on a login
 * fragment and swaps to a registration fragment when notifyFragmentChanged asks for it.
 * mCurrentFragment tracks the visible fragment so key events reach it first, and a back-stack
 * listener resets it after the registration entry is popped. Back on the login screen ends the
 * activity with a result bundle that marks the back key, and onDestroy recycles the background
 * bitmap loaded in onCreate.
 */
package com.cybenia.vod.moudle.usercenter.account;

import android.accounts.AccountAuthenticatorActivity;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cybenia.vod.moudle.usercenter.fragment.AOCLoginFragment;
import com.cybenia.vod.moudle.usercenter.fragment.RegisterFragment;
import com.cybenia.vod.moudle.usercenter.fragment.UserCenterBaseFragment;
import com.cybenia.vod.moudle.usercenter.interfaces.FragmentChangedCallBack;

public class AOCLoginAuthenticatorActivity extends AccountAuthenticatorActivity implements FragmentChangedCallBack {
    /**
     * Key in the authenticator result bundle; onKeyDown stores "back_key" under it.
     */
    public static final String ACTION = "action";
    private ViewGroup mContainer;
    private Bitmap mBackground;
    /**
     * Fragment that gets first refusal on key events; it is replaced in notifyFragmentChanged and
     * re-synced by the back-stack listener.
     */
    private UserCenterBaseFragment mCurrentFragment;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle icicle) {
        // The sign in/sign up form is created as a fragment
        super.onCreate(icicle);
        mContainer = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Loaded synchronously through the image loader's drawable scheme; the bitmap is held here
        // until onDestroy.
        mBackground = ImageLoader.getInstance().loadImageSync(ImageDownloader.Scheme.DRAWABLE.wrap("2130837874"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mContainer.setBackground(new BitmapDrawable(getResources(), mBackground));
        } else {
            mContainer.setBackgroundDrawable(new BitmapDrawable(getResources(), mBackground));
        }
        mCurrentFragment = new AOCLoginFragment();
        getFragmentManager().beginTransaction().replace(android.R.id.content, mCurrentFragment, FragmentGeneral.LOGIN_TAG).commit();
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                // Both tags are checked because after a pop the fragment left visible must become
                // the key target; register is checked last, so it wins if both report visible.
                Fragment fragment = getFragmentManager().findFragmentByTag(FragmentGeneral.LOGIN_TAG);
                if (fragment != null && fragment.isVisible()) {
                    mCurrentFragment = (UserCenterBaseFragment) fragment;
                }
                Fragment ucfragment = getFragmentManager().findFragmentByTag(FragmentGeneral.REGISTER_TAG);
                if (ucfragment != null && ucfragment.isVisible()) {
                    mCurrentFragment = (UserCenterBaseFragment) ucfragment;
                }
            }
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A fragment that consumes the event stops it here; otherwise normal dispatch continues
        // and can reach onKeyDown.
        if (mCurrentFragment != null && mCurrentFragment.dispatchKeyEvent(event)) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCurrentFragment == null || !mCurrentFragment.onKeyDown(keyCode, event)) {
            // Back on the login screen sets a result bundle before finish(), so the
            // account-manager caller receives it instead of a cancellation; on the register
            // screen, back falls through to default handling, which pops back to login.
            if (keyCode == KeyEvent.KEYCODE_BACK && mCurrentFragment instanceof AOCLoginFragment) {
                Bundle result = new Bundle();
                result.putString(ACTION, "back_key");
                setAccountAuthenticatorResult(result);
                finish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        // Reached only when the fragment consumed the key.
        return true;
    }

    @Override
    public void notifyFragmentChanged(String fragmentTag) {
        // Other tags are ignored; register goes onto the back stack so that back returns to the
        // login fragment.
        if (fragmentTag.equals(FragmentGeneral.REGISTER_TAG)) {
            mCurrentFragment = new RegisterFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, mCurrentFragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled after the view is torn down, if it was loaded.
        if (mBackground != null) {
            mBackground.recycle();
        }
    }
}
