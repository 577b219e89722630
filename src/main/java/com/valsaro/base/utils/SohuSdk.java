package com.valsaro.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.sohu.logger.common.DeviceConstants;
import com.valsaro.base.log.LogManager;

/**
 * description ,you should call init before use the sdk in your application
 * 如果你想多进程使用sdk,而你又不想你所有的进程都初始化一遍sdk那么可以使用{@link #init(Context, String)}
 */
public class SohuSdk {
    
    private static final String TAG = "SohuSdk";

    /**
     * this method will init the sdk and Configuration base classes
     */
    public static final void init(Context context) {
        // init application context
        AppContext.init(context);
        
        // init global Configuration singleton
        DeviceConstants.initInstance(context);
        
    }
    
    /**
     * you can add the your main process name to init,the main process is your app's main process
     * @param context
     * @param mainprocessname  your app's main process name ,generally it should like " com.pkgname "
     */
    public static final void init(Context context ,String mainprocessname) {
        // With a null or empty process name the check fails and nothing is initialized.
        if(isMainProcess(context,mainprocessname)) {
            //only call init() in your app's main process
        	init(context);
        }
    }

    private static boolean isMainProcess(Context context,String mainprocessname) {
        boolean ismain = false;
        String processname = getCurProcessName(context);
        LogManager.d(TAG,"processname:"+processname);
        
        // Exact match only; the name passed in must equal the process name exactly, with no extra
        // whitespace.
        ismain = (!TextUtils.isEmpty(mainprocessname) && mainprocessname.equals(processname));
        if(!ismain) LogManager.d(TAG,"the process "+processname+" isn't main process, so return directly");
        return ismain ;
    }
    
    /**
     * 返回当前进程的名称，找不到时返回null
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Null is returned when no running process has the current pid; the loop assumes
        // getRunningAppProcesses does not return null.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
