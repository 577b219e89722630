/*
 * Shows a no-network dialog with two buttons; confirm opens the system Wi-Fi settings screen. Its
 * factory fills the parent's params with fixed title, message and labels. showDialog keeps a weak
 * reference to the activity, which onConfirmClick uses to start the settings screen and onDestroy
 * clears.
 */
package com.cybenia.vod.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.cybenia.vod.base.BaseActivity;
import com.calmelia.tv.util.log.LogManager;

import java.lang.ref.WeakReference;

public class NoNetDialogFragment extends FoxpadDialogFragment {

    /**
     * A weak reference does not stop the activity from being garbage collected.
     */
    private WeakReference<BaseActivity> ref;

    /**
     * Hides the parent factory, so both factory names return a configured NoNetDialogFragment.
     */
    public static FoxpadDialogFragment newInstance_2() {
        return newInstance();
    }

    /**
     * Sets up two buttons, cancelling allowed and a shown title, then stores the params under
     * "params", the key getArgument reads in onCreate.
     */
    public static NoNetDialogFragment newInstance() {
        NoNetDialogFragment noNetDialogFragment = new NoNetDialogFragment();
        FoxpadDialogFragmentParams params = new FoxpadDialogFragmentParams();
        params.mTitle = "无网络连接";
        params.mMessage = "检测设备未连接网络，精彩内容请连接网络";
        params.mConfirmBtnString = "设置网络";
        params.mCancelBtnString = "取消";
        params.mIsSingleButton = false;
        params.mIsShowTitle = true;
        params.mCancelable = true;
        Bundle args = new Bundle();

        args.putSerializable("params", params);
        noNetDialogFragment.setArguments(args);

        return noNetDialogFragment;
    }

    /**
     * ref.get() is read at once while the argument still holds the activity strongly; the dialog
     * appears once the committed transaction runs.
     */
    public void showDialog(BaseActivity baseActivity) {
        ref = new WeakReference<BaseActivity>(baseActivity);
        FragmentTransaction ft = ref.get().getFragmentManager().beginTransaction();
        ft.add(this, "NoNetDialogFragment");
        ft.commit();
    }

    @Override
    protected void onConfirmClick() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Explicit component for the platform Wi-Fi settings; if it is absent, startActivity
        // throws ActivityNotFoundException, which is caught and logged below.
        intent.setComponent(new ComponentName("com.android.settings"
                ,"com.android.settings.wifi.WifiSettings"
        ));
        try {
            // Falls back to the hosting activity when the reference is unset or was collected.
            Activity activity = ref != null ? ref.get() : null;
            if (activity == null) {
                activity = getActivity();
            }
            if (activity != null) {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            LogManager.d("NoNetDialogFragment", "wifi settings activity not found!");
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference so the fragment no longer points at the activity after destruction.
        ref = null;
    }
}
