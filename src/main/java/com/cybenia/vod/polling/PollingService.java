/*
 * Runs repeating HTTP polling tasks on a background handler thread and reports each result as an
 * event object on the default EventBus. A start intent carries the URL, interval, first delay and
 * event class name. onStart turns it into a handler message keyed by the hash of that class name,
 * replacing any pending message with the same key. Each handled message issues a GET request and
 * requeues itself after the interval. The response callbacks build a new instance of the event
 * class, fill it through onSuccess or onFailure and post it.
 */
package com.cybenia.vod.polling;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.cybenia.vod.http.HttpHelper;
import com.calmelia.tv.util.log.LogManager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.http.Header;

/**
 * Used to execute polling tasks which are started and removed by the user.
 */
public class PollingService extends Service {
    private static final String TAG = PollingService.class.getName();
    /**
     * Milliseconds between runs when the start bundle has no interval entry.
     */
    private static final int POLLING_DEFAULT_INTERVAL = 60000; //default is 1 minutes
    public static final String POLLING_URL = "polling_url";
    public static final String POLLING_INTERVAL_TIME = "polling_interval_time";
    public static final String POLLING_TRIGGER_TIME = "polling_trigger_time";
    public static final String POLLING_EVENT_CLASS = "polling_event_class";
    public static final String POLLING_EVENT_FLAG = "polling_event_flag";
    public static final int POLLING_EVENT_ADD = 0;
    public static final int POLLING_EVENT_REMOVE = 1;

    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        LogManager.d(TAG, "onCreate");
        super.onCreate();
        // Tasks are handled on this thread's looper rather than the main thread.
        HandlerThread thread = new HandlerThread("PollingService");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogManager.d(TAG, "onStart");
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            int what = 0;
            String eventClassName = bundle.getString(POLLING_EVENT_CLASS);
            // The class name's hash is the task key; an empty or missing name leaves what at 0,
            // and the intent is then ignored.
            if (!TextUtils.isEmpty(eventClassName)) {
                what = eventClassName.hashCode();
            }
            LogManager.d(TAG, "what " + what);
            int flag = bundle.getInt(POLLING_EVENT_FLAG, POLLING_EVENT_ADD);
            if (what != 0) {
                //Check if there are duplicate same tasks,
                //if they are exist, just remove them.
                mServiceHandler.removeMessages(what);
                if (flag == POLLING_EVENT_REMOVE) {
                    LogManager.d(TAG, "removeMessages");
                } else {
                    Message msg = mServiceHandler.obtainMessage();
                    msg.what = what;
                    msg.setData(bundle);
                    // Delay in milliseconds before the first run; 0 or below runs it at once.
                    // Example: 5000 sends the first request five seconds later, then one every
                    // interval.
                    long triggerTime = bundle.getLong(POLLING_TRIGGER_TIME, 0);
                    if (triggerTime > 0) {
                        mServiceHandler.sendMessageDelayed(msg, triggerTime);
                    } else {
                        mServiceHandler.sendMessage(msg);
                    }
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // If the process is killed, the system recreates the service and redelivers the start
        // intent, so its task is queued again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // Dropping every queued message stops all polling tasks before the thread's looper quits.
        mServiceHandler.removeCallbacksAndMessages(null);
        mServiceLooper.quit();
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent(msg);
        }
    }

    protected void onHandleIntent(Message msg) {
        Bundle bundle = msg.getData();
        final int what = msg.what;
        String url = bundle.getString(POLLING_URL);
        // Example: a bundle without an interval entry repeats every 60000 ms; an interval of 0 or
        // less makes the task run once.
        long interval = bundle.getLong(POLLING_INTERVAL_TIME, POLLING_DEFAULT_INTERVAL);
        final String eventClassName = bundle.getString(POLLING_EVENT_CLASS);
        LogManager.d(TAG, "eventClassName " + eventClassName);
        // With an empty URL nothing is sent and no next run is queued, so the task ends.
        if (!TextUtils.isEmpty(url)) {
            //Send http request to check the result, and notify the result by send events to the client.
            HttpHelper.get(this, url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    //Polling task is success and successfully exec, send the result to the client.
                    postSuccessEvent(eventClassName, statusCode, responseString);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String
                        responseString, Throwable throwable) {
                    //Polling task is failed, send the result to the client.
                    postFailureEvent(eventClassName, statusCode, responseString);
                }
            });

            //Set next time to execute the same task.
            if (interval > 0) {
                // The next run reuses the same key and bundle, so a later removeTask, or an
                // addTask for the same class, cancels it.
                Message message = mServiceHandler.obtainMessage();
                message.what = what;
                message.setData(bundle);
                mServiceHandler.sendMessageDelayed(message, interval);
            }
        }
    }

    /**
     * Builds the event with Class.forName and its no-argument constructor, calls its
     * onSuccess(int, String) and posts the filled object. getDeclaredMethod only finds a method
     * the class itself declares, so an event class that relies on an inherited onSuccess fails
     * here. Any reflection error is printed and no event is posted. Example: status 200 with body
     * ok yields a new instance whose onSuccess received 200 and ok, which is then posted.
     */
    private void postSuccessEvent(String eventClassName, int code, String responseString) {
        if (!TextUtils.isEmpty(eventClassName)) {
            try {
                Class clazz = Class.forName(eventClassName);
                Object object = clazz.newInstance();
                try {
                    Method method = clazz.getDeclaredMethod("onSuccess", new Class[]{int.class, String.class});
                    method.setAccessible(true);
                    method.invoke(object, new Object[]{code, responseString});
                    // The object is posted only after the callback returns without throwing.
                    EventBus.getDefault().post(object);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as postSuccessEvent, but calls onFailure with the failure status code and
     * response text.
     */
    private void postFailureEvent(String eventClassName, int code, String responseString) {
        if (!TextUtils.isEmpty(eventClassName)) {
            try {
                Class clazz = Class.forName(eventClassName);
                Object object = clazz.newInstance();
                try {
                    Method method = clazz.getDeclaredMethod("onFailure", new Class[]{int.class, String.class});
                    method.setAccessible(true);
                    method.invoke(object, new Object[]{code, responseString});
                    EventBus.getDefault().post(object);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
