/*
 * Shows a two-button screen: the login button opens LoginActivity and closes this screen, while
 * the cancel button only closes it.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cybenia.tv.vod.R;

/**
 * Token过期的时候重新登录的界面
 */

public class TokenExpiredActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Button mLoginBtn;
    private Button mCancelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_expired);
        // Must run after setContentView, because findViewById only finds the buttons once this
        // layout is set.
        initView();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so views are told apart by id; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing here keeps this screen off the back stack, so Back from the login
                // screen does not return to it.
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    private void initView() {
        mLoginBtn = (Button) findViewById(R.id.btn_login);
        mLoginBtn.setOnClickListener(this);
        mCancelBtn = (Button) findViewById(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(this);
    }
}
