/*
 * Builds a full-screen, focusable popup that shows the given content view over the
 * dialog_more_detail_bg drawable and uses the PopupAnimation style.
 */
package app.ui.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;

import com.cybenia.tv.vod.R;

public final class MoreDetailPopup extends PopupWindow {
    public MoreDetailPopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        Resources r = contentView.getResources();
        // Passing null as the theme resolves the drawable without any theme attributes.
        Drawable bg = ResourcesCompat.getDrawable(r, R.drawable.dialog_more_detail_bg, null);
        setBackgroundDrawable(bg);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setContentView(contentView);
    }
}
