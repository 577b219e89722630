/*
 * Watches connectivity changes for the app and shows a notice activity when the network is lost.
 * The notices are closed when a broadcast arrives while the network is up, or while the app is not
 * in front. The receiver is registered in onCreate and dropped in onDestroy; each broadcast either
 * starts NetworkDialogActivity or posts a message to the handler. Open notice activities add
 * themselves to a static list of weak references in onCreate and leave it in onDestroy. The
 * handler finishes every one still alive, so all open notices close together.
 */
package com.cybenia.tv.vod.lib.service;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.cybenia.tv.vod.lib.R;
import com.valsaro.base.utils.NetworkUtil;
import com.cybenia.tv.vod.lib.utils.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NetworkService extends Service {

    private static final String TAG = NetworkService.class.getSimpleName();
    private static final int MSG_NETWORK_CONNECT_SUCCESS = 1;
    /**
     * Static so that NetworkDialogActivity can register without a reference to the service; weak
     * references let finished activities be collected. It is created on the first add, so it may
     * still be null.
     */
    private static List<WeakReference<Activity>> mActivityList;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message message){
            switch (message.what) {
                case MSG_NETWORK_CONNECT_SUCCESS:
                    if (mActivityList != null && mActivityList.size() > 0) {
                        for (int i = mActivityList.size() - 1; i >= 0; i--) {
                            // Entries whose activity was already collected give null and are
                            // skipped; removeActivityFromList prunes them later.
                            Activity act = mActivityList.get(i).get();
                            if (act != null) {
                                act.finish();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private BroadcastReceiver mNetworkConnectReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The notice is shown only when all three hold: there is no network, the current
                // process is the app's own by package name, and the app owns the top activity. Any
                // other case goes to hideDialog, including a lost network while the app is in the
                // background.
                if (!NetworkUtil.checkNetworkAvalible(context) && Util.isSameProcess(context, getApplicationInfo().packageName)
                        && Util.isTopActivity(context)) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mNetworkConnectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared after unregistering so that a second onDestroy does not unregister
        // the same receiver again, which would throw.
        if (mNetworkConnectReceiver != null) {
            unregisterReceiver(mNetworkConnectReceiver);
            mNetworkConnectReceiver = null;
        }
    }

    private void showDialog() {
        Intent intent = new Intent(NetworkService.this, NetworkDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a Service context rather
        // than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void hideDialog() {
        // The finishing happens later, when the handler processes this message.
        mHandler.sendEmptyMessage(MSG_NETWORK_CONNECT_SUCCESS);
    }

    private static void addActivityToList(Activity act) {
        if (mActivityList == null) {
            mActivityList = new ArrayList<WeakReference<Activity>>();
        }
        mActivityList.add(new WeakReference<Activity>(act));
    }

    private static void removeActivityFromList(Activity act) {
        // Entries whose activity was already collected are dropped along with act itself. Walking
        // backwards keeps the indices valid after remove(i). Example: [A, cleared, C] with act C
        // removes index 2, then index 1, and leaves [A].
        if (mActivityList != null) {
            // WeakReference has no equals(), so match entries by their referent
            for (int i = mActivityList.size() - 1; i >= 0; i--) {
                Activity listed = mActivityList.get(i).get();
                if (listed == null || listed == act) {
                    mActivityList.remove(i);
                }
            }
        }
    }

    public static class NetworkDialogActivity extends Activity {

        private Button mConfirm;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.network_dialog);
            initView();
            // From here until onDestroy, hideDialog can finish this activity.
            addActivityToList(this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            removeActivityFromList(this);
        }

        private void initView() {
            mConfirm = (Button) findViewById(R.id.ok);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only closes this notice; onDestroy then takes it off the shared
                    // list.
                    NetworkDialogActivity.this.finish();
                }
            });
        }
    }
}
