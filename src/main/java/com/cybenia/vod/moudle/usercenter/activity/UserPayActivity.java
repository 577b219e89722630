/*
 * Fills the whole content area with a UserPayFragment; the activity itself keeps no state and adds
 * no logic.
 */
package com.cybenia.vod.moudle.usercenter.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.moudle.usercenter.fragment.UserPayFragment;

public class UserPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment mUserPayFragment = new UserPayFragment();
        getFragmentManager().beginTransaction().replace(android.R.id.content, mUserPayFragment).commit();
    }
}
