/*
 * Base for this package's activities: it hides the window title, logs each lifecycle callback and
 * key press under one tag, and on resume or pause records a foreground flag and reports the change
 * to the app-wide AppContext. Subclasses get two helpers, one to cancel an unfinished AsyncTask
 * and one to toast an error message.
 */
package com.valsaro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.AppContext;

public abstract class BaseActivity extends Activity {
    
    private static final String TAG = "BaseAcitivty";
    /**
     * Because this field is static, it holds BaseActivity's own simple name, not the subclass's,
     * so every log line carries " BaseActivity" whichever subclass is running.
     */
    private static final String ACTIVITYNAME = " " + BaseActivity.class.getSimpleName();
    
    private boolean mIsForeground; // whether this activity is in the foreground
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogManager.d(TAG, "onCreate" + ACTIVITYNAME);
        // A window feature must be requested before content is set, so this runs first in
        // onCreate, ahead of any setContentView a subclass makes after calling super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
    
    
    /**
     * 取消任务
     */
    protected void cancelTask(AsyncTask<?, ?, ?> task) {
        // Null and finished tasks are skipped; cancel(true) may also interrupt the task's running
        // thread.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }
    
    /**
     * @param errorCode
     *            错误码:可忽略
     * @param errorMsg
     *            错误信息:为空时展示标准提示信息，网络问题为空
     */
    protected void handleCommonError(int errorCode, String errorMsg) {
        // A null or empty errorMsg falls back to the literal "net error"; the application context
        // is used for the toast instead of the activity.
        Toast.makeText(getApplicationContext(), TextUtils.isEmpty(errorMsg) ? "net error" : errorMsg, Toast.LENGTH_SHORT)
                .show();
    }
    
    @Override
    protected void onStart() {
        LogManager.d(TAG, "onStart" + ACTIVITYNAME);
        super.onStart();
    }
    
    @Override
    protected void onRestart() {
        LogManager.d(TAG, "onRestart" + ACTIVITYNAME);
        super.onRestart();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogManager.d(TAG, "onNewIntent" + ACTIVITYNAME);
    }
    
    @Override
    protected void onResume() {
        LogManager.d(TAG, "onResume" + ACTIVITYNAME);
        super.onResume();
        // Runs after super.onResume, so the flag and AppContext only change once the framework has
        // resumed the activity.
        onStateChanged(true);
    }
    
    @Override
    protected void onPause() {
        LogManager.d(TAG, "onPause" + ACTIVITYNAME);
        super.onPause();
        onStateChanged(false);
    }
    
    @Override
    protected void onStop() {
        LogManager.d(TAG, "onStop" + ACTIVITYNAME);
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        LogManager.d(TAG, "onDestroy" + ACTIVITYNAME);
        // The end log prints elapsed milliseconds for super.onDestroy, not a second timestamp.
        long time = System.currentTimeMillis();
        LogManager.d(TAG, "onDestory start:" + time);
        super.onDestroy();
        LogManager.d(TAG, "onDestory end:" + (System.currentTimeMillis() - time));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogManager.d(TAG, "onKeyDown" + ACTIVITYNAME);
        return super.onKeyDown(keyCode, event);
    }
    
    private boolean isForeground() {
        return mIsForeground;
    }
    
    private void setForeground(boolean isForeground) {
        LogManager.d(TAG, "setForeground:" + isForeground + ACTIVITYNAME);
        mIsForeground = isForeground;
    }

    /**
     * Sets the local flag and notifies AppContext together so the two stay in step.
     */
    private void onStateChanged(boolean isForegroud){
        setForeground(isForegroud);
        AppContext.getInstance().onActivityStateChanged(this, isForegroud);
    }

}
