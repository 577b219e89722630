/*
 * Shared base for the ad web view clients. It answers every SSL error by cancelling the load. When
 * the WebView has a context, it first shows a dialog explaining the error.
 */
package app.webview;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class SslErrorWebViewClient extends WebViewClient {
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (webView != null) {
            if (webView.getContext() != null) {
                StringBuilder builder = new StringBuilder();
                // The cases follow the SslError primary-error constants: 0 not yet valid, 1
                // expired, 2 host name mismatch, 3 untrusted authority. Any other code gets only
                // the generic heading.
                switch (sslError.getPrimaryError()) {
                    case 0:
                        builder.append("SSL证书错误.\n\n证书尚未生效.");
                        break;
                    case 1:
                        builder.append("SSL证书错误.\n\n证书已过期.");
                        break;
                    case 2:
                        builder.append("SSL证书错误.\n\n证书主机名不匹配.");
                        break;
                    case 3:
                        builder.append("SSL证书错误.\n\n证书颁发机构不受信任.");
                        break;
                    default:
                        builder.append("SSL证书错误.\n\n");
                        break;
                }
                builder.append(" 页面无法打开.");

                // every answer cancels the load: the page is not opened over a certificate error
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(webView.getContext());
                dialogBuilder.setTitle("");
                dialogBuilder.setMessage(builder.toString());
                dialogBuilder.setPositiveButton("确定", new CancelOnClickListener(sslErrorHandler));
                dialogBuilder.setNegativeButton("取消", new CancelOnClickListener(sslErrorHandler));
                // Dismissing the dialog with back or an outside tap also cancels, so the handler
                // gets an answer however the dialog closes.
                dialogBuilder.setOnCancelListener(dialog -> sslErrorHandler.cancel());
                dialogBuilder.create().show();
                return;
            }
        }
        // With no WebView or no context, the load is cancelled at once and no dialog is shown.
        sslErrorHandler.cancel();
    }
}
