/*
 * Shows an agreement text in a popup that fills its parent, fetching the text over the network
 * when the popup is built. Each constructor inflates the views and then starts a request. The
 * response reaches onLoaded, which stores the entries, and show copies the first entry's title and
 * content into the views. The text is applied only at show time, so data that arrives while the
 * popup is already up does not refresh it. The showing flag is kept by show and dismiss alone.
 */
package app.ui2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.debug.VodLogger;
import app.network.ApiClient;
import app.presenter.AgreementObserver;
import app.presenter.ModelCallbackHolder;
import app.presenter.ProtocolRequest;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.AgreementModel;
import com.cybenia.tv.vod.lib.model.IBaseModel;

import java.util.List;

public class AgreementPopup implements ModelCallbackHolder.ModelCallback {

    public final Context context;
    public PopupWindow popupWindow;
    public TextView contentView;
    public TextView titleView;
    public boolean loaded = false;
    public List<AgreementModel.AgreementDetail> details;
    public ProtocolRequest request;
    /** Whether the popup window is on screen. */
    public boolean showing;

    public AgreementPopup(Context context) {
        this.context = context;
        initView();
        loadAgreement("user_privacy", "join");
    }

    /**
     * The flag argument is not read; this form fetches the fee protocol with no extra tag.
     */
    public AgreementPopup(Context context, int flag){
        this.context = context;
        initView();
        loadAgreement("fee", null);
    }

    @Override
    public void onLoaded(IBaseModel model) {
        // A model of any other type throws ClassCastException at this cast.
        AgreementModel agreement = (AgreementModel)model;
        loaded = true;
        details = agreement.getData();
    }

    public void loadAgreement(String protocol, String abTag) {
        this.request = new ProtocolRequest(this, protocol, abTag);
        // Resets loaded before the request goes out, so show applies no text until a new response
        // marks it loaded again.
        this.loaded = false;
        VodLogger.info("Load agreement：".concat(protocol));
        AgreementObserver observer = new AgreementObserver(this.request);
        ApiClient.subscribeDefault(ApiClient.mainApi.getSysText(protocol, this.request.protocol), observer);

    }

    public void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_more_detail, null);
        // Creates the window only once. On a repeated call the freshly inflated view is unused,
        // and the text views are looked up again in the existing window's content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_more_detail_bg));
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setContentView(contentView);
        }

        this.contentView = popupWindow.getContentView().findViewById(R.id.more_detail_text);
        this.titleView = popupWindow.getContentView().findViewById(R.id.more_detail_title);
    }

    /**
     * Shows the agreement over the anchor's window; until its text has arrived the popup shows
     * without it.
     */
    public void show(View anchor) {
        if (loaded && details != null && details.size() > 0) {
            titleView.setText(details.get(0).title);
            contentView.setText(details.get(0).content);
        }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        showing = true;
    }

    public void dismiss() {
        popupWindow.dismiss();
        showing = false;
    }
}
