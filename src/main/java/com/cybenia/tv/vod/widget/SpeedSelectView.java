/*
 * Handles clicks in a playback-speed selector: onClick dispatches on the clicked view's id, and
 * each of the six speed entries calls updateSelectedColor before the handler ends, while ids
 * outside the switch return with no effect.
 */
package com.cybenia.tv.vod.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;

public class SpeedSelectView extends LinearLayout implements View.OnClickListener {

    // Always ends in a NullPointerException.
    public final void updateSelectedColor() {
        getResources().getColor(R.color.c1);
        throw null;
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        // The root container's id is tested before the switch, so a click on the container never
        // reaches the speed cases.
        if (viewId == R.id.root_speed_select) {
            throw null;
        }
        switch (viewId) {
            case R.id.tv_speed_0_5:
                updateSelectedColor();
                throw null;
            case R.id.tv_speed_0_8:
                updateSelectedColor();
                throw null;
            case R.id.tv_speed_1_0:
                updateSelectedColor();
                throw null;
            case R.id.tv_speed_1_25:
                updateSelectedColor();
                throw null;
            case R.id.tv_speed_1_5:
                updateSelectedColor();
                throw null;
            case R.id.tv_speed_2_0:
                updateSelectedColor();
                throw null;
            // Any other id falls through here and the click is ignored.
            default:
                break;
        }
    }

    protected SpeedSelectView() {
        super(null);
    }
}
