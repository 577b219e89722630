/*
 * Logs which of many system or push broadcasts arrived. Then, for every action, including unknown
 * ones, it calls PushUtils.aliveSohuPushService with the application context, the intent and the
 * tag "SystemReceiver". ACTION_DATE_CHANGED is the one action that makes that call twice. Package
 * events also log their data URI when present. All other branches only log, so the order of the
 * chain affects only the log text.
 */
package com.sohu.push.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.sohu.push.utils.ApiLog;
import com.sohu.push.utils.PushUtils;

public class SystemStateChangeReceiver extends BroadcastReceiver {
    /**
     * Prefix added to every log line from this receiver.
     */
    private static final String logTag = "SystemStateChangeReceiver";
    public SystemStateChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starting from an empty string means a null intent skips every named branch, lands in the
        // unknown-action branch and still reaches the final keep-alive call.
        String action = "";
        if(intent != null)
            action = intent.getAction();
        // The chain is tested top to bottom and stops at the first action that is equal.
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ApiLog.i(logTag + ", A change in network connectivity has occurred.");
        } else if(action.equals(Intent.ACTION_USER_PRESENT)){
            ApiLog.i(logTag + ", user is present after device wakes up");
        }
        else if(action.equals(Intent.ACTION_DREAMING_STARTED)){
            ApiLog.i(logTag + ", Sent after the system starts dreaming.");
        }
        else if(action.equals(Intent.ACTION_DREAMING_STOPPED)){
            ApiLog.i(logTag + ", Sent after the system stops dreaming.");
        }
        else if(action.equals(Intent.ACTION_TIME_CHANGED)){
            ApiLog.i(logTag + ", The time was set.");
        }
        else if(action.equals(Intent.ACTION_DATE_CHANGED)){
            ApiLog.i(logTag + ", The date has changed.");
            // This is the only branch with its own keep-alive call; together with the call after
            // the chain, a date change invokes aliveSohuPushService twice.
            PushUtils.aliveSohuPushService(context.getApplicationContext(), intent, "SystemReceiver");
        }
        else if(action.equals(Intent.ACTION_TIMEZONE_CHANGED)){
            ApiLog.i(logTag + ", The timezone has changed.");
        }

        //package has changed
        else if(action.equals(Intent.ACTION_PACKAGE_INSTALL)){
            ApiLog.i(logTag + ", Trigger the download and eventual installation of a package.");
            // Package broadcasts carry the affected package in the intent data; the URI is logged
            // only when it is present.
            Uri uri = intent.getData();
            if(uri != null ) {
                ApiLog.i(logTag + ", uri : " + uri.toString());
            }
        }
        else if(action.equals(Intent.ACTION_PACKAGE_ADDED)){
            ApiLog.i(logTag + ", A new application package has been installed on the device.");
            Uri uri = intent.getData();
            if(uri != null ) {
                ApiLog.i(logTag + ", uri : " + uri.toString());
            }
        }
        else if(action.equals(Intent.ACTION_PACKAGE_REPLACED)){
            ApiLog.i(logTag + ", A new version of an application package has been installed, replacing an existing version that was previously installed.");
            Uri uri = intent.getData();
            if(uri != null ) {
                ApiLog.i(logTag + ", uri : " + uri.toString());
            }
        }
        else if(action.equals(Intent.ACTION_PACKAGE_DATA_CLEARED)){
            ApiLog.i(logTag + ", The user has cleared the data of a package.");
            Uri uri = intent.getData();
            if(uri != null ) {
                ApiLog.i(logTag + ", uri : " + uri.toString());
            }
        }
        else if(action.equals(Intent.ACTION_PACKAGE_REMOVED)){
            ApiLog.i(logTag + ", An existing application package has been removed from the device.");
            Uri uri = intent.getData();
            if(uri != null ) {
                ApiLog.i(logTag + ", uri : " + uri.toString());
            }
        }
        else if(action.equals(Intent.ACTION_PACKAGE_FULLY_REMOVED)){
            ApiLog.i(logTag + ", An existing application package has been completely removed from the device.");
            Uri uri = intent.getData();
            if(uri != null ) {
                ApiLog.i(logTag + ", uri : " + uri.toString());
            }
        }
        else if(action.equals(Intent.ACTION_PACKAGE_CHANGED)){
            // Unlike the other package branches, this one does not log the data URI.
            ApiLog.i(logTag + ", An existing application package has been changed (e.g. a component has been enabled or disabled).");
        }

        //power change
        else if(action.equals(Intent.ACTION_POWER_CONNECTED)){
            // Power, battery, storage and the other device events below are logged only; each
            // relies on the shared call after the chain.
            ApiLog.i(logTag + ", External power has been connected to the device.");
        }
        else if(action.equals(Intent.ACTION_POWER_DISCONNECTED)){
            ApiLog.i(logTag + ", External power has been removed from the device.");
        }
        else if(action.equals(Intent.ACTION_BATTERY_OKAY)){
            ApiLog.i(logTag + ", Indicates the battery is now okay after being low.");
        }
        else if(action.equals(Intent.ACTION_BATTERY_LOW)){
            ApiLog.i(logTag + ", Indicates low battery condition on the device.");
        }


        //sdcard
        else if(action.equals(Intent.ACTION_MEDIA_MOUNTED)){
            ApiLog.i(logTag + ", External media is present and mounted at its mount point.");
        }
        else if(action.equals(Intent.ACTION_MEDIA_CHECKING)){
            ApiLog.i(logTag + ", External media is present, and being disk-checked");
        }
        else if(action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED)){
            ApiLog.i(logTag + ", The media scanner has started scanning a directory.");
        }
        else if(action.equals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)){
            ApiLog.i(logTag + ", Request the media scanner to scan a file and add it to the media database.");
        }
        else if(action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)){
            ApiLog.i(logTag + ", The media scanner has finished scanning a directory.");
        }
        else if(action.equals(Intent.ACTION_MEDIA_EJECT)){
            ApiLog.i(logTag + ", User has expressed the desire to remove the external storage media.");
        }
        else if(action.equals(Intent.ACTION_MEDIA_UNMOUNTED)){
            ApiLog.i(logTag + ", External media is present, but not mounted at its mount point.");
        }
        else if(action.equals(Intent.ACTION_MEDIA_SHARED)){
            ApiLog.i(logTag + ", External media is unmounted because it is being shared via USB mass storage.");
        }
        else if(action.equals(Intent.ACTION_WALLPAPER_CHANGED)){
            ApiLog.i(logTag + ", The current system wallpaper has changed.");
        }
        else if(action.equals(Intent.ACTION_LOCALE_CHANGED)){
            ApiLog.i(logTag + ", The current device's locale has changed.");
        }
        else if(action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)){
            ApiLog.i(logTag + ", Phone into or out of Airplane Mode.");
        }
        else if(action.equals(Intent.ACTION_PROVIDER_CHANGED)){
            ApiLog.i(logTag + ", Some content provider data changed");
        }
        else if(action.equals(Intent.ACTION_INPUT_METHOD_CHANGED)){
            ApiLog.i(logTag + ", An input method has been changed.");
        }
        else if(action.equals(Intent.ACTION_CAMERA_BUTTON)){
            ApiLog.i(logTag + ", The 'Camera Button' was pressed.");
        }
        else if(action.equals(Intent.ACTION_HEADSET_PLUG)){
            ApiLog.i(logTag + ", Wired Headset plugged in or unplugged.");
        }
        else if(action.equals(Intent.ACTION_MEDIA_BUTTON)){
            ApiLog.i(logTag + ", The 'Media Button' was pressed.");
        }

        else if(action.equals("com.sohu.push.action.message.ARRIVED")) {
            ApiLog.i(logTag + ", com.sohu.push.action.message.ARRIVED");
        } else {
            // Any other action, including the empty string left by a null intent, ends here.
            ApiLog.i(logTag + ", Unknown information changed");
        }

        // Runs after whichever branch matched, so every broadcast received, known or not, asks
        // PushUtils to keep the push service alive. The application context is passed because it
        // outlives this onReceive call.
        PushUtils.aliveSohuPushService(context.getApplicationContext(), intent, "SystemReceiver");

    }
}
