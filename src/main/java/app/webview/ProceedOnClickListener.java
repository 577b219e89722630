/*
 * Dialog button handler that lets its SSL error handler proceed with the load, ignoring which
 * button was pressed.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class ProceedOnClickListener implements android.content.DialogInterface.OnClickListener {

    public final SslErrorHandler handler;

    public ProceedOnClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.handler.proceed();
    }
}
