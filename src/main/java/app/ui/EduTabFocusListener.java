/*
 * Restyles the left-hand tab column of ListEduUserRelatedActivity as focus moves between tabs, and
 * reports a newly focused tab back to the activity. Each tab is a RelativeLayout whose first child
 * is its label TextView and whose tag is an Integer index, and both are cast without checks. The
 * activity's leftIndex records the selected tab. pendingIndex holds the last key code that
 * EduTabKeyListener stored, and it decides how a tab's label looks when the tab loses focus.
 */
package app.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;

public final class EduTabFocusListener implements View.OnFocusChangeListener {
    public final ListEduUserRelatedActivity activity;
    public final View view;

    public EduTabFocusListener(ListEduUserRelatedActivity act, View tabView) {
        activity = act;
        view = tabView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View tab = view;
        final TextView tv_item_hfc_left = (TextView) ((RelativeLayout) tab).getChildAt(0);
        final ListEduUserRelatedActivity act = activity;
        if (hasFocus) {
            int index = (Integer) tab.getTag();
            // postLeftIndex runs only when the tab differs from the recorded one, so refocusing
            // the same tab does not notify the activity again.
            if (act.leftIndex != index) {
                act.postLeftIndex(index, true);
            }
            if (act.leftIndex > 0 && act.leftIndex <= 4) {
                final int indexFromView = act.leftContainer.indexOfChild(v);
                // Only recorded indexes 1 to 4 are handled: when focus landed on a different
                // child, the previously recorded tab's label is deselected.
                if (act.leftIndex != indexFromView) {
                    //取消没有焦点的Tab被选中状态
                    act.leftContainer.getChildAt(act.leftIndex).findViewById(R.id.tv_item_hfc_left).setSelected(false);
                }
            }
            act.leftIndex = index;
            int count = act.leftContainer.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View v1 = act.leftContainer.getChildAt(i);
                    if (v1 instanceof RelativeLayout) {
                        int index2 = (Integer) v1.getTag();
                        RelativeLayout rlv = (RelativeLayout) v1;
                        TextView tv_item_hfc_left2 = (TextView) rlv.getChildAt(0);
                        if (index2 != index) {
                            // Color.parseColor reads eight hex digits as alpha then RGB, so
                            // unfocused labels get the focused label's RGB with an alpha channel
                            // added.
                            tv_item_hfc_left2.setTextColor(Color.parseColor("#B5E8E8FF"));
                        } else {
                            tv_item_hfc_left2.setTextColor(Color.parseColor("#E8E8FF"));
                        }
                    }
                }
            }
            tv_item_hfc_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, act.getResources().getDimensionPixelOffset(R.dimen.x40));
        } else {
            // Only a right press recolours the label here; up and down presses have already reset
            // it to the selector in EduTabKeyListener.
            if (act.pendingIndex == KeyEvent.KEYCODE_DPAD_RIGHT) {
                tv_item_hfc_left.setTextColor(Color.parseColor("#FF6247"));
            }
        }

    }
}
