/*
 * Passes WebView downloads for the title-style web view to an external app. It builds a VIEW
 * intent for the download URL and pins it to the first matching system app, if there is one. It
 * then starts that activity, or shows a toast when nothing can open the URL.
 */
package app.webview;

import app.debug.VodLogger;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.sohu.adsdk.webview.SohuTitleWebView;

import java.util.Iterator;

public final class TitleWebViewDownloadListener implements DownloadListener {

    public final SohuTitleWebView webView;

    public TitleWebViewDownloadListener(SohuTitleWebView webView) {
        this.webView = webView;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the web view's context may not be an Activity, and startActivity from
            // such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = this.webView.context.getPackageManager();
            Iterator<ResolveInfo> iterator = packageManager.queryIntentActivities(intent, 0).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ResolveInfo resolveInfo = iterator.next();
                // prefer a browser that is installed as a system app
                if ((resolveInfo.activityInfo.applicationInfo.flags & 1) != 0) {
                    intent.setPackage(resolveInfo.activityInfo.applicationInfo.packageName);
                    break;
                }
            }
            // A null result means no activity can handle the intent, or the pinned package cannot.
            // The toast then tells the user that no browser is installed and the download cannot
            // be done.
            if (packageManager.resolveActivity(intent, 0) == null) {
                Toast.makeText(this.webView.context, "您的手机未安装任何浏览器应用，无法完成下载", Toast.LENGTH_SHORT).show();
            } else {
                this.webView.context.startActivity(intent);
            }
        } catch (Exception e) {
            // A malformed URL or a failing startActivity is logged, and the user sees nothing.
            VodLogger.logError(e);
        }
    }
}
