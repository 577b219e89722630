package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;

/**
 * Key handler for one left menu item of the user centre: down on the last item shakes it and keeps
 * focus in the menu; other keys take the default focus search.
 */
public final class ListItemKeyListener implements View.OnKeyListener {
    public final ListUserRelatedActivity activity;
    public final View view;

    public ListItemKeyListener(ListUserRelatedActivity act, View itemView) {
        activity = act;
        view = itemView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            int last = activity.leftListContainer.getChildCount() - 1;
            while (last >= 0 && activity.leftListContainer.getChildAt(last).getVisibility() != View.VISIBLE) {
                last--;
            }
            if (activity.leftListContainer.indexOfChild(view) == last) {
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake_y));
                return true;
            }
        }
        return false;
    }
}
