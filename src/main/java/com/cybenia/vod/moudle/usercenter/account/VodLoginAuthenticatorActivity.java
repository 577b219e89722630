/*
 * Shows login and registration fragments for the account-manager flow over a drawable background.
 * onCreate adds a LoginFragment under the login tag, notifyFragmentChanged swaps in a
 * RegisterFragment on the back stack, and a back-stack listener points mCurrentFragment at
 * whichever one is visible again. Key events go to mCurrentFragment first; back on the login
 * screen sets no result bundle and uses default handling.
 */
package com.cybenia.vod.moudle.usercenter.account;

import android.accounts.AccountAuthenticatorActivity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.usercenter.fragment.LoginFragment;
import com.cybenia.vod.moudle.usercenter.fragment.RegisterFragment;
import com.cybenia.vod.moudle.usercenter.fragment.UserCenterBaseFragment;
import com.cybenia.vod.moudle.usercenter.interfaces.FragmentChangedCallBack;

public class VodLoginAuthenticatorActivity extends AccountAuthenticatorActivity
        implements FragmentChangedCallBack {

    /**
     * Key-event target; it is replaced in notifyFragmentChanged and re-synced by the back-stack
     * listener.
     */
    private UserCenterBaseFragment mCurrentFragment;
    private ViewGroup mContainer;

    @Override
    protected void onCreate(Bundle icicle) {
        // The sign in/sign up form is created as a fragment
        super.onCreate(icicle);
        mContainer = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mContainer.setBackground(getBaseContext().getResources().getDrawable(R.drawable.base_activity_bg));
        } else {
            mContainer.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.base_activity_bg));
        }
        mCurrentFragment = new LoginFragment();
        // The fragment reads its login source from its arguments; the authenticator names none.
        mCurrentFragment.setArguments(new Bundle());
        // Added without a back-stack entry, so the login fragment is the base that back returns
        // to; the login tag lets the listener find it later.
        getFragmentManager().beginTransaction().add(android.R.id.content, mCurrentFragment,
                FragmentGeneral.LOGIN_TAG).commit();

        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                Fragment fragment = getFragmentManager()
                        .findFragmentByTag(FragmentGeneral.LOGIN_TAG);
                // Register is checked after login, so it wins if both report visible.
                if (fragment != null && fragment.isVisible()) {
                    mCurrentFragment = (UserCenterBaseFragment) fragment;
                }
                Fragment ucfragment = getFragmentManager()
                        .findFragmentByTag(FragmentGeneral.REGISTER_TAG);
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
        // Without a consuming fragment, back reaches default handling, which pops the register
        // entry or finishes the activity with no result bundle set.
        if (mCurrentFragment != null && mCurrentFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void notifyFragmentChanged(String fragmentTag) {
        if (fragmentTag.equals(FragmentGeneral.REGISTER_TAG)) {
            mCurrentFragment = new RegisterFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The close transition animates the swap, and the back-stack entry under the register
            // tag lets back return to login.
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.replace(android.R.id.content, mCurrentFragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        }
    }
}
