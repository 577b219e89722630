/*
 * Dialog button handler that cancels its SSL error handler, so the page load stops whichever
 * button was pressed.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class CancelOnClickListener implements android.content.DialogInterface.OnClickListener {

    public final SslErrorHandler handler;

    public CancelOnClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index in which is ignored.
        this.handler.cancel();
    }
}
