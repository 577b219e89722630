/*
 * A Glide-backed image view driven by RNImageViewManager, holding a name and login flag that the
 * manager reads on click. Its key listener calls isViewCovered, which first requires the whole
 * measured size to be globally visible. It then walks up the parent chain, checking that each
 * parent is visible and that no sibling after it fully contains this view's visible rectangle.
 */
package com.cybenia.tv.vod.view.rn;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.widget.GlideImageView;

public class RNImageView extends GlideImageView {
    private String name;
    /**
     * Boxed so it stays null until the needLogin prop arrives; the manager compares it with
     * Boolean.TRUE, so null counts as false.
     */
    private Boolean needLogin;

    Context context;

    public RNImageView(Context context) {
        super(context);
        this.context = context;

        // While the view is covered, swallow key-down events except back
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                AppLogger.d(isViewCovered(v) + "");

                if (event.getAction() == KeyEvent.ACTION_DOWN && isViewCovered(v) && keyCode != KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNeedLogin(Boolean needLogin) {
        this.needLogin = needLogin;
    }

    public Boolean getNeedLogin() {
        return needLogin;
    }


    public boolean isViewCovered(final View view) {
        View currentView = view;

        Rect currentViewRect = new Rect();
        boolean partVisible = currentView.getGlobalVisibleRect(currentViewRect);
        // Clipping shrinks the global rect, so a 200-pixel-tall view showing only 150 pixels fails
        // this and counts as covered.
        boolean totalHeightVisible = (currentViewRect.bottom - currentViewRect.top) >= view.getMeasuredHeight();
        boolean totalWidthVisible = (currentViewRect.right - currentViewRect.left) >= view.getMeasuredWidth();
        boolean totalViewVisible = partVisible && totalHeightVisible && totalWidthVisible;

        if (!totalViewVisible) return true;

        while (currentView.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) currentView.getParent();
            if (currentParent.getVisibility() != VISIBLE) return true;

            int start = indexOfViewInParent(currentView, currentParent);
            // Only siblings after this one in child order are checked, since those are drawn on
            // top of it.
            for (int i = start + 1; i < currentParent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                // The original view's rect is compared at every level, not the current ancestor's.
                view.getGlobalVisibleRect(viewRect);
                View otherView = currentParent.getChildAt(i);
                Rect otherViewRect = new Rect();
                otherView.getGlobalVisibleRect(otherViewRect);
                if (totallyCovered(viewRect, otherViewRect)) return true;
            }
            currentView = currentParent;
        }
        return false;
    }

    /**
     * Returns childCount when the view is not found, so the sibling loop then checks nothing.
     */
    private int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) break;
        }
        return index;
    }

    /**
     * True when rect fully contains viewRect, equal edges included; for example 10..50 lies inside
     * 0..100 on each axis.
     */
    private boolean totallyCovered(Rect viewRect, Rect rect) {
        return viewRect.left >= rect.left &&
                viewRect.right <= rect.right &&
                viewRect.top >= rect.top &&
                viewRect.bottom <= rect.bottom;
    }
}
