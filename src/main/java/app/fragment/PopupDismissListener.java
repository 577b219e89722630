/*
 * Shows the owner fragment's focus border view again whenever the popup window this listener is
 * set on is dismissed.
 */
package app.fragment;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PointFragment owner;

    public PopupDismissListener(PointFragment owner) {
        this.owner = owner;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.owner.focusBorderView.setVisibility(View.VISIBLE);
    }
}
