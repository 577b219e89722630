/*
 * Base fragment that gives subclasses HTTP shortcuts, an optional EventBus subscription and a
 * per-fragment data loader. onCreate registers with EventBus only when isEventBusAvailable() is
 * overridden to return true; it uses sticky registration when isStickyAvailable() is also true. It
 * then builds mLoader with this fragment as its callback. A subclass overrides createLoader,
 * onLoadSuccess and onLoadFailure, then calls loadData with an id. Activity launches get a fade
 * transition, and dialogs are shown through the host activity.
 */
package com.cybenia.vod.base;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.http.AsyncHttpDataLoader;
import com.cybenia.vod.http.HttpHelper;
import com.cybenia.vod.http.IDataLoaderCallback;
import com.cybenia.vod.http.LoaderInfo;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.Map;

public class BaseFragment extends Fragment implements IDataLoaderCallback {

    /**
     * Stays null until onCreate runs, which is why both loadData overloads check it first.
     */
    protected AsyncHttpDataLoader mLoader;

    public BaseFragment() {
    }

    protected void get(Context context, String url,
                       AsyncHttpResponseHandler responseHandler) {
        // Uses the five-argument HttpHelper.get with null for the two middle arguments and hands
        // the caller's handler through.
        HttpHelper.get(context, url, null, null, responseHandler);

    }

    protected void get(Context context, String url, Type responseType,
                       HttpHelper.AsyncHttpCallbacks callback) {
        HttpHelper.get(context, url, responseType, callback);
    }

    /**
     * The post overloads are static, unlike the get overloads.
     */
    protected static void post(Context context, String url, RequestParams params,
                               AsyncHttpResponseHandler responseHandler) {
        HttpHelper.post(context, url, params, responseHandler);
    }

    protected static void post(Context context, String url, RequestParams params,
                               Type responseType, HttpHelper.AsyncHttpCallbacks callback) {
        HttpHelper.post(context, url, params, responseType, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusAvailable()) {
            if (isStickyAvailable()) {
                // Sticky registration also delivers the most recent sticky events already posted,
                // which plain register does not.
                EventBus.getDefault().registerSticky(this);
            } else {
                EventBus.getDefault().register(this);
            }
        }
        // Built after super.onCreate; getActivity() is the host this fragment is attached to at
        // this point.
        mLoader = new AsyncHttpDataLoader(getActivity(), this);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        // Runs after the launch and needs the fragment to be attached, because getActivity() is
        // dereferenced.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Called before onCreate, this silently does nothing.
     */
    public void loadData(int loaderID) {
        if (mLoader != null) {
            mLoader.loadData(loaderID);
        }
    }

    public void loadData(int loaderID, CacheParams cParams) {
        if (mLoader != null) {
            mLoader.loadData(loaderID, cParams);
        }
    }

    @Override
    public LoaderInfo createLoader(int id) {
        // Default returns null; a subclass that calls loadData overrides this for its ids.
        return null;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {

    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The cast requires the host to be a BaseActivity; any other host throws ClassCastException.
     */
    public void showDialog(String tag, DialogFragment dialog) {
        ((BaseActivity) getActivity()).showDialog(tag, dialog);
    }

    public void dismissDialog(String tag) {
        ((BaseActivity) getActivity()).dismissDialog(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Uses the same flag as onCreate so that registration and unregistration pair up; an
        // override should return a constant value.
        if (isEventBusAvailable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected boolean isStickyAvailable() {
        // Both flags default to false, so subclasses opt in to EventBus by overriding them.
        return false;
    }

    protected boolean isEventBusAvailable() {
        return false;
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void requestFragmentFirstFocus() {

    }

    public void resetInitPosition() {

    }

}
