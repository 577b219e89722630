package link.action;

import app.debug.VodLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.sohu.commonadsdk.webview.SohuAdActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import model.ActionData;
import model.ActionParams;

/**
 * 负责解析链接并把其分发到不同类型的处理器
 */
public final class ActionRouter {

    /**
     * Returning true tells the router the action was handled, so its own handling is skipped; for
     * DOWNLOAD the result is ignored because the router has no fallback. Data is a String URL for
     * most types, a Map of query parameters for DOWNLOAD and an ActionParams for SV. Callers must
     * supply one, since it is invoked without a null check and the resulting exception ends
     * routing in the surrounding catch.
     */
    public interface ActionInterceptor {
        boolean intercept(ActionType actionType, Object data);
    }

    public enum ActionType {
        INNER_LINK, // 内部链接
        OUTER_LINK, // 外部链接
        SV,
        SVA,  // APP内部跳转
        DOWNLOAD,
        APP,
        GOTO,
        ERROR
    }

    /**
     * 处理链接
     */
    public static void handleUrl(Context context,
                                 String actionUrl,
                                 boolean fromSaaSInterior,
                                 ActionInterceptor interceptor) {
        // The ActionData is built before the null-context check, and its url, not actionUrl
        // itself, is what gets routed.
        final ActionData actionData = new ActionData(actionUrl, fromSaaSInterior);
        if (context == null) {
            return;
        }
        Log.e("ActionUtil", "" + actionData);
        try {
            String outerLink = actionData.url;
            boolean canOpenOutLink = false;
            // canOpenOutLink stays false unless fromSaaSInterior is true, so for other callers the
            // final third-party branch launches nothing.
            if (fromSaaSInterior) {
                String mpu = "null";
                if (!TextUtils.isEmpty(mpu.trim()) && ResolveUtil.canOpenUrl(context, null)) {
                    canOpenOutLink = true; // 可以打开外部链接
                    outerLink = null;
                } else {
                    canOpenOutLink = ResolveUtil.canOpenUrl(context, outerLink);
                }
            }
            if (!TextUtils.isEmpty(outerLink)) {
                // 去首尾空格
                outerLink = outerLink.trim();
                boolean isSVStyle = false; // 是否是SV特殊链接样式
                boolean isSVAStyle = false; // 是否是SV特殊链接样式
                boolean isDownloadStyle = false; // 下载
                boolean isGotoStyle = false;
                // The prefix checks run in this order and set at most one flag; the goto test is
                // reached only when none of the scheme prefixes match.
                if (outerLink.startsWith("sv://")) {
                    isSVStyle = true;
                } else if (outerLink.startsWith("shdownload://")) {
                    isDownloadStyle = true;
                } else if (!TextUtils.isEmpty(outerLink) && (outerLink.startsWith("sva://") || outerLink.startsWith("valsaro://"))) {
                    isSVAStyle = true;
                } else {
                    // 判断是不是跳转链接
                    try {
                        // A goto link must contain the redirect path and be http or https. If the
                        // interceptor declines and openSohuAd starts the activity, isGotoStyle
                        // becomes true; if both fail, the link falls through to the http branch
                        // below and is offered again as INNER_LINK.
                        if (outerLink.indexOf("://redirect.example/goto/") >= 0
                                && (URLUtil.isHttpsUrl(outerLink) || URLUtil.isHttpUrl(outerLink))) {
                            // 被拦截处理了
                            if (interceptor.intercept(ActionType.GOTO, outerLink)
                                    // 如果设置了未被拦截处理，则尝试自己消化掉
                                    || openSohuAd(context, outerLink, fromSaaSInterior)) { // 那就说明被处理掉了
                                isGotoStyle = true;
                            }
                        }
                    } catch (Exception e) {
                        VodLogger.logError(e);
                    }
                }

                if (isSVStyle) { // SV特殊链接处理
                    handleSvLink(context, outerLink, interceptor);
                } else if (isDownloadStyle) {
                    Map<String, String> data = new HashMap<>();
                    try {
                        Uri uri = Uri.parse(outerLink);
                        Set<String> parameterNames = uri.getQueryParameterNames();
                        for (String parameterName : parameterNames) { // 变量
                            String parameter = uri.getQueryParameter(parameterName);
                            data.put(parameterName, parameter);
                        }
                        interceptor.intercept(ActionType.DOWNLOAD, data);
                    } catch (Exception e) {
                        VodLogger.logError(e);
                    }
                } else if (isSVAStyle) { // SVA APP类型链接
                    // When not intercepted, the link opens as a view intent; a failure to find a
                    // handler is logged inside openUriIntent.
                    if (!interceptor.intercept(ActionType.SVA, outerLink)) { // 没有被拦截处理
                        openUriIntent(context, outerLink);
                    }
                } else if (isGotoStyle) { // GOTO类型链接

                } else if (outerLink.startsWith("http")) { // WEB跳转
                    if (!interceptor.intercept(ActionType.INNER_LINK, outerLink)) { // 没有设置拦截处理
                        openSohuAd(context, outerLink, fromSaaSInterior); // 那就自己给搞定
                    }
                } else { // 其他的类型都当第三方去处理
                    if (canOpenOutLink) { // 可以打开外部链接
                        if (!interceptor.intercept(ActionType.APP, outerLink)) { // 没有设置拦截处理，那就自己给搞定
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(outerLink));
                                // Launched only if the view intent resolves to an activity, so
                                // unknown schemes are dropped without an
                                // ActivityNotFoundException.
                                if (ResolveUtil.canResolveIntent(context, intent)) {
                                    // NEW_TASK is needed because the supplied context may not be
                                    // an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                VodLogger.logError(e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开广告页
     */
    public static boolean openSohuAd(Context context, String url, boolean fromSaaSInterior) {
        try {
            // Returns true as soon as startActivity returns, so true means the launch was
            // requested, not that the page loaded; NEW_TASK is always added because callers pass
            // any Context.
            Intent intent = new Intent(context, SohuAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            // Carries fromSaaSInterior; handleSvLink always passes true here.
            intent.putExtra("supportDeeplink", fromSaaSInterior);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            VodLogger.logError(e);
            return false;
        }
    }

    /**
     * 根据URI打开APP
     */
    public static boolean openUriIntent(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An Activity can start another activity in its own task; any other context needs
            // NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在没有Activity的时候new_task
            }
            // An ActivityNotFoundException, raised when nothing handles the URI, is caught and
            // reported as false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            VodLogger.logError(e);
            return false;
        }
    }


    /**
     * 处理 sv 开头的链接
     */
    public static boolean handleSvLink(Context context, String url, ActionInterceptor interceptor) {
        ActionParams actionParams = new ActionParams();
        try {
            Uri uri = Uri.parse(url);
            int action = 0; // 类型
            try {
                // A missing or non-numeric action parameter makes Integer.valueOf throw
                // NumberFormatException, leaving action at 0, which reaches the default case
                // below.
                action = Integer.valueOf(uri.getQueryParameter("action"));
            } catch (NumberFormatException e) {
                VodLogger.logError(e);
            }
            // 设置数据
            actionParams.action = action;
            // The inner url must be present; without it the method returns false before the
            // interceptor is consulted.
            actionParams.url = uri.getQueryParameter("url");
        } catch (Exception e) {
            VodLogger.logError(e);
        }
        // 没有合法参数
        if (TextUtils.isEmpty(actionParams.url)) {
            return false;
        }
        boolean isSVAStyle = false; // 是否是SV特殊链接样式
        boolean intercept = interceptor.intercept(ActionType.SV, actionParams);
        if (!intercept) {
            String pageData = actionParams.url;
            if (!TextUtils.isEmpty(pageData) && (pageData.startsWith("sva://") || pageData.startsWith("valsaro://"))) {
                isSVAStyle = true;
            }
        }
        if (isSVAStyle) { // 站内 APP 跳转
            return openUriIntent(context, actionParams.url);
        }
        if (intercept) { // 被拦截了
            return true;
        }
        switch (actionParams.action) {
            case 2:
                openSohuAd(context, actionParams.url, true);
                break;
            case 3: // 跳转第三方 APP
                try {
                    Uri uri = Uri.parse(actionParams.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    VodLogger.logError(e);
                }
                break;
            case 4:
                openSohuAd(context, actionParams.url, true);
                break;
            default:
                // 基础类型和未知类型作为默认处理
                openSohuAd(context, actionParams.url, true);
                break;
        }
        // Returned even when the launch in the switch failed and was only logged.
        return true; // 已被消化
    }
}
