/*
 * A navigation rail item view that supplies rail-specific layout and margin resources and
 * stretches its height to the size hint of an UNSPECIFIED height spec.
 */
package nav.rail;

import android.content.Context;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;

import com.google.android.material.R;

public final class RailItemView extends NavigationBarItemView {
    public RailItemView(Context context) {
        super(context);
    }

    @Override public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentMeasureTypeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        // Only under UNSPECIFIED does the spec size act as a minimum: height becomes the larger of
        // the measured height and that size, while the width and its state flags are kept.
        // Example: measured 56 with spec size 80 gives 80.
        if (parentMeasureTypeHeight == View.MeasureSpec.UNSPECIFIED) {
            int parentMeasureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int measuredHeight = Math.max(getMeasuredHeight(), parentMeasureHeight);
            int measuredWidthAndState = getMeasuredWidthAndState();
            setMeasuredDimension(measuredWidthAndState, measuredHeight);
        }
    }
}
