/*
 * Runs one of two jobs chosen by the constructor: mode 0 handles a JSON event posted by a web
 * page, and mode 1 resumes a coroutine continuation. For an event, run reads callback, actionId,
 * method and args, and looks the method name up in the lazily created MethodRegistry. It then
 * invokes the matched declared method reflectively with a weak reference to the web view and a
 * WebFunInfo. Finally it posts a WebTaskRunnable that loads a javascript: URL calling the page's
 * callback with the action id and the result. The web view is held only weakly, so the task does
 * nothing once the view has been collected.
 */
package app.webbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import app.core.DebugLog;
import app.reflect.MethodRegistry;
import web.model.WebFunInfo;

/**
 * A runnable that either dispatches a JSON event from a web page to a
 * registered app method, or completes a pending request.
 */
public final class JsEventTask implements Runnable {

    /**
     * A callback is injected only if it is a dotted identifier such as app.bridge.done, because
     * the name goes into the script unquoted.
     */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    /**
     * Matches JSON-style numbers such as -12, 3.5 or 1e9, which toScriptValue writes without
     * quotes.
     */
    private static final Pattern NUMBER_LITERAL =
            Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");

    public final int mode;
    /**
     * Holds a WeakReference to the web view in mode 0, or null when that constructor got a null
     * view, and the dispatcher in mode 1. payload is the event JSON or the continuation.
     */
    public Object target;
    public final Object payload;

    /** Dispatches a JSON event posted by the web page to the bound app method. */
    public JsEventTask(WebView webView, JSONObject jsAppEventJson) {
        mode = 0;
        if (webView != null) {
            target = new WeakReference<>(webView);
        }
        payload = jsAppEventJson;
    }

    /** Resumes the continuation, undispatched, on the given dispatcher when run. */
    public JsEventTask(CoroutineDispatcher queue, CancellableContinuation bus) {
        mode = 1;
        target = queue;
        payload = bus;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                if (target == null) {
                    return;
                }

                WeakReference<WebView> viewReference = (WeakReference<WebView>) target;
                WebView webView = viewReference.get();
                JSONObject appEvent = (JSONObject) payload;
                if (appEvent == null || webView == null) {
                    return;
                }

                String webCallbackName = appEvent.optString("callback", "");
                String webActionID = appEvent.optString("actionId", "");
                String appMethodName = appEvent.optString("method", "");
                JSONObject args = appEvent.optJSONObject("args");
                // args may arrive as a JSON string rather than an object. A non-empty string is
                // parsed, and on a parse error args stays null while the call still goes ahead.
                if (args == null && appEvent.has("args")) {
                    String argsStr = appEvent.optString("args", "");
                    if (TextUtils.isEmpty(argsStr)) {
                        args = null;
                    } else {
                        try {
                            args = new JSONObject(argsStr);
                        } catch (JSONException e) {
                            Log.d("ADSDKCore", DebugLog.formatLog("EventParserTaskRunnable", e.getMessage()));
                        }
                    }
                }

                String resultStr = "";
                WebFunInfo funT = new WebFunInfo();
                funT.webCallbackFunc = webCallbackName;
                funT.webCallbackActionId = webActionID;
                funT.naCallMethod = appMethodName;
                funT.naCallArgs = args;
                // The second null check under MethodRegistry.LOCK keeps two threads from each
                // creating a registry.
                if (MethodRegistry.instance == null) {
                    synchronized (MethodRegistry.LOCK) {
                        if (MethodRegistry.instance == null) {
                            MethodRegistry.instance = new MethodRegistry();
                        }
                    }
                }
                MethodRegistry registry = MethodRegistry.instance;
                HashMap methodNames = registry.methodMap;
                // Only methods registered under the requested name are invoked
                if (methodNames.containsKey(appMethodName)) {
                    String declaredName = (String) methodNames.get(appMethodName);
                    try {
                        // The declared method must take exactly (WeakReference, WebFunInfo). Any
                        // lookup or invocation failure is logged and leaves resultStr empty, while
                        // a null return becomes the string "null".
                        Method method = registry.clazz.getDeclaredMethod(declaredName, WeakReference.class, WebFunInfo.class);
                        method.setAccessible(true);
                        resultStr = "" + method.invoke(registry.target, new WeakReference<>(webView), funT);
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
                if (!TextUtils.isEmpty(webCallbackName) && CALLBACK_NAME.matcher(webCallbackName).matches()) {
                    // For callback cb, actionId 7 and an empty result the script is
                    // javascript:cb(7,{}). A non-numeric id such as abc is written as "abc".
                    String script = String.format("javascript:%s(%s,%s)", webCallbackName, toScriptValue(webActionID), TextUtils.isEmpty(resultStr) ? "{}" : resultStr);
                    try {
                        webView.post(new WebTaskRunnable(webView, script));
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
                break;
            }

            default: {
                CoroutineDispatcher pendingClearTasks = (CoroutineDispatcher) target;
                CancellableContinuation consumer = (CancellableContinuation) payload;
                // Resumes with Unit in the thread calling run, without going through the
                // dispatcher's dispatch.
                consumer.resumeUndispatched(pendingClearTasks, Unit.INSTANCE);
                break;
            }
        }
    }

    /** Writes the action id as a number literal, or as a quoted string otherwise. */
    private static String toScriptValue(String value) {
        if (NUMBER_LITERAL.matcher(value).matches()) {
            return value;
        }
        return JSONObject.quote(value);
    }
}
