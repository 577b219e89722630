/*
 * Intercepts actions the router produces for the close-style web view. An SV action whose action
 * value is 2 loads its URL in the view's content WebView instead of being handled elsewhere.
 */
package app.webview;

import com.sohu.adsdk.webview.SohuCloseWebView;

import link.action.ActionRouter.ActionInterceptor;
import link.action.ActionRouter.ActionType;
import model.ActionParams;

public final class CloseWebViewEventListener implements ActionInterceptor {

    public final SohuCloseWebView webView;

    public CloseWebViewEventListener(SohuCloseWebView webView) {
        this.webView = webView;
    }

    public final boolean intercept(ActionType actionType, Object obj) {
        if (ActionType.SV != actionType) {
            return false;
        }
        // This cast assumes SV actions always carry an ActionParams payload.
        ActionParams actionParams = (ActionParams) obj;
        if (2 != actionParams.action) {
            return false;
        }
        this.webView.contentWebView.loadUrl(actionParams.url);
        // True tells the router the action was consumed. Every other case returns false.
        return true;
    }
}
