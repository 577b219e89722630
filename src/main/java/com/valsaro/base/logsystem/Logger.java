/*
 * Static entry point that hands log beans to LogService. log() fills a LogItem's app-wide fields
 * and then its per-event fields, while searchLog() fills only a SearchLogItem's app fields. Both
 * pass the bean to doLog(), which starts the service with it. Null items are silently ignored.
 */
package com.valsaro.base.logsystem;

import android.content.Context;
import android.content.Intent;

import com.valsaro.base.log.LogManager;
import com.valsaro.base.logsystem.bean.LogItem;
import com.valsaro.base.logsystem.bean.Logable;
import com.valsaro.base.logsystem.bean.SearchLogItem;
import com.valsaro.base.utils.AppContext;

public class Logger
{
    private static final String TAG = "Logger";
    public static void log(LogItem item)
    {
        if (item != null)
        {
            // Global fields are filled before realtime ones; fillRealTimeRarams keeps a start time
            // the caller already set, so a preset time survives.
            item.fillGlobleAppParams();
            item.fillRealTimeRarams();
            doLog(item);
            
            // Written after dispatch, so the debug line shows the Gson form with all filled
            // values.
            LogManager.d(TAG, item.toString());
        }
    }
    
    public static void searchLog(SearchLogItem item)
    {
        if(item != null)
        {
            item.fillAppParams();
            doLog(item);
            LogManager.d(TAG, item.toString());
        }
    }
    
    private static void doLog(Logable item)
    {
        final Context c = AppContext.getContext();
        final Intent intent = new Intent();
        intent.setClass(c, LogService.class);
        intent.setAction("com.sohu.app.logsystem.cmd.log_received");
        // The bean goes in as a Serializable extra, so every field it holds must stay
        // serializable.
        intent.putExtra("com.sohu.app.logsystem.param.log_item", item);
        // AppContext must already hold a Context; startService returns at once, so the item is
        // queued for the service rather than processed when this call ends.
        c.startService(intent);
    }
}
