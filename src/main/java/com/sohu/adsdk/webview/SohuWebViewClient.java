package com.sohu.adsdk.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base WebView client whose SSL error handling cancels the load and tells the user why through a
 * dialog.
 */
public abstract class SohuWebViewClient extends WebViewClient {

    public SohuWebViewClient() {
        super();
    }

    @Override
    public void onReceivedSslError(final WebView view,
                                   final SslErrorHandler handler, SslError error) {

        // Without a context no dialog can be shown, so the load is cancelled rather than left
        // pending.
        if (view == null || view.getContext() == null) {
            handler.cancel();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        String message = "SSL证书错误.\n\n";
        // Only the primary error picks the reason line; any other code leaves just the generic
        // heading before the closing line.
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message += "证书颁发机构不受信任.";
                break;
            case SslError.SSL_EXPIRED:
                message += "证书已过期.";
                break;
            case SslError.SSL_IDMISMATCH:
                message += "证书主机名不匹配.";
                break;
            case SslError.SSL_NOTYETVALID:
                message += "证书尚未生效.";
                break;
            default:
                break;
        }

        message += " 页面无法打开.";
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                }
        );

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                }
        );

        // Dismissal without a button cancels the load so the handler is not left pending.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();

    }

}
