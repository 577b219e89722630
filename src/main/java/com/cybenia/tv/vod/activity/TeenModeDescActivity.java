/*
 * Shows the teen mode description page. onCreate finds the title, description and two watch-time
 * text views, and hands the open-now button to TeenModeDescClickListener. It also requests the
 * description through ApiClient with a TeenModeDescObserver given this activity, and reports one
 * impression event for the page. The other lifecycle overrides only call through to the base
 * class.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.styles.AppLog;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;

import java.util.HashMap;

import app.network.ApiClient;

import app.ui.TeenModeDescClickListener;
import app.ui.TeenModeDescObserver;

import app.teenager.TeenagerMode;

public class TeenModeDescActivity extends BaseActivity {

    public static final int defaultCode = 0;
    public TextView titleView;
    public TextView teenModeDescView;
    public TextView watchTimeDefaultView;
    public TextView watchTimePeriodView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logInfo("TeenModeDescActivity", "onCreate");
        setContentView(R.layout.activity_teenmode_desc);
        titleView = (TextView) findViewById(R.id.title);
        teenModeDescView = (TextView) findViewById(R.id.teen_mode_desc);
        watchTimeDefaultView = (TextView) findViewById(R.id.watch_time_defaut);
        watchTimePeriodView = (TextView) findViewById(R.id.watch_time_period);
        Button btnOpenNow = (Button) findViewById(R.id.btn_open_now);
        btnOpenNow.setOnClickListener(new TeenModeDescClickListener(this));

        AppLog.logInfo("TeenModeDescActivity", "requestTeenModeDesc");
        TeenModeDescObserver mObserver = new TeenModeDescObserver(this);
        ApiClient.subscribeDefault(ApiClient.mainApi.getTeenModeDesc(), mObserver);
        TeenagerMode.getInstance();
        HashMap<String, String> map = new HashMap<>(1);
        map.put("pageId", "1022");
        // Sent once per creation, not on resume. The event and page id are fixed for this page,
        // and the two trailing arguments are passed as null.
        RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), map, null, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the current one only when one is already set. Nothing is
        // requested again, so the page keeps what its creation loaded.
        if (getIntent() != null) {
            setIntent(intent);
        }
    }
}
