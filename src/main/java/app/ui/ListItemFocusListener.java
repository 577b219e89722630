package app.ui;

import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;

/**
 * Focus handler for one left menu item of the user centre, whose tag holds its Integer index:
 * focusing it marks its label selected (and no other), makes it the current tab and, when the tab
 * changed, asks for that tab's fragment after the activity's short delay.
 */
public final class ListItemFocusListener implements View.OnFocusChangeListener {
    public final ListUserRelatedActivity activity;
    public final View view;

    public ListItemFocusListener(ListUserRelatedActivity act, View itemView) {
        activity = act;
        view = itemView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        for (int i = 0; i < activity.leftListContainer.getChildCount(); i++) {
            View child = activity.leftListContainer.getChildAt(i);
            TextView label = child.findViewById(R.id.tv_item_hfc_left);
            if (label != null) {
                label.setSelected(child == view);
            }
        }
        int index = (Integer) view.getTag();
        if (activity.leftIndex != index) {
            activity.leftIndex = index;
            activity.sendIndexMessage(index, true);
        }
    }
}
