/*
 * Handles D-pad keys on one tab of the left column: it picks where focus goes on a right press
 * into the content, and restyles the label on up or down. Each event, down or up, first stores its
 * key code in the activity's pendingIndex, which EduTabFocusListener reads on focus loss. Right
 * presses are routed by the tab's child index. Index 1 falls back to normal focus search and index
 * 4 goes to the purchase fragment. Indexes 2 and 3 go to the collection fragment, whose selected
 * tab and record lists decide between the first record, the empty view's button, or no move.
 */
package app.ui;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.widget.EduEmptyView;

import app.fragment.EduRelatedFragment;

public final class EduTabKeyListener implements View.OnKeyListener {
    public final ListEduUserRelatedActivity activity;
    public final View view;

    public EduTabKeyListener(ListEduUserRelatedActivity act, View tabView) {
        activity = act;
        view = tabView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final ListEduUserRelatedActivity act = activity;
        // Stored before any filtering, so a key-up overwrites the code its key-down left.
        act.pendingIndex = keyCode;
        View tab = view;
        final TextView tv_item_hfc_left = (TextView) ((RelativeLayout) tab).getChildAt(0);
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            int indexFromView = act.leftContainer.indexOfChild(tab);
            if (indexFromView == 1) {
                // Returning false leaves this press to the framework's default focus search.
                return false;
            }
            // Tab 4 moves focus into its records (or its empty view); like every other right press apart from tab 1, it is
            // consumed at the end.
            if (indexFromView == 4) {
                act.purchaseFragment.restoreFocus(0);
            } else if (indexFromView == 2 || indexFromView == 3) {
                //观看历史和我的收藏，根据List来判断是否有内容对应的view,显示和焦点的位置不一样
                EduRelatedFragment collectionFragment = act.collectionFragment;
                if (collectionFragment.activity != null && collectionFragment.activity.leftIndex >= 0) {
                    // From here the checks use the selected tab (leftIndex), not the child index
                    // of the tab that received the key.
                    int leftIndex = collectionFragment.activity.leftIndex; //这个leftIndex是被选中的
                    if ((leftIndex == 2 && (collectionFragment.historyRecords != null && collectionFragment.historyRecords.size() > 0))
                            || (leftIndex == 3 && (collectionFragment.collectionRecords != null && collectionFragment.collectionRecords.size() > 0))) {
                        if (collectionFragment.layoutManager == null
                                || collectionFragment.recordList == null
                                || collectionFragment.recordList.getVisibility() != View.VISIBLE) {
                            // Records exist but the list or its layout manager is missing or
                            // hidden: the press is swallowed and focus stays on the tab.
                            return true;
                        }
                        int firstItemPosition = collectionFragment.layoutManager.findFirstVisibleItemPosition();
                        // Position 0 is already visible, so focus can go there without scrolling.
                        if (firstItemPosition == 0) {
                            collectionFragment.focusFirstItem();
                            return true;
                        }
                        int min = collectionFragment.recordList.getChildLayoutPosition(collectionFragment.recordList.getChildAt(0));
                        int childCount = collectionFragment.recordList.getChildCount();
                        int max = collectionFragment.recordList.getChildLayoutPosition(collectionFragment.recordList.getChildAt(childCount - 1));
                        // min and max are the layout positions of the first and last attached
                        // children. With min 5 the list scrolls to the top. With min 0, child 0
                        // holds position 0, and scrolling by its top, e.g. -120 px, brings it down
                        // to the list's top edge.
                        if (min > 0 || max < 0) {
                            collectionFragment.recordList.smoothScrollToPosition(0);
                        } else {
                            View view = collectionFragment.recordList.getChildAt(0 - min);
                            int top = view.getTop();
                            collectionFragment.recordList.smoothScrollBy(0, top);
                        }
                        // The 200 ms delay gives the smooth scroll time to run before
                        // FocusFirstItemTask moves focus.
                        collectionFragment.recordList.postDelayed(new EduRelatedFragment.FocusFirstItemTask(collectionFragment), 200);
                        return true;
                    } else {
                        //显示emptyView和空view都返回True,但是需要请求所有焦点
                        if ((leftIndex == 2 && (collectionFragment.historyRecords == null || collectionFragment.historyRecords.size() <= 0))
                                || (leftIndex == 3 && (collectionFragment.collectionRecords == null || collectionFragment.collectionRecords.size() <= 0))) {
                            // With an empty list the press is always consumed; focus moves only if
                            // both the empty view and its button are visible.
                            if (collectionFragment.emptyView.getVisibility() == View.VISIBLE) {
                                EduEmptyView emptyView = collectionFragment.emptyView;
                                if (emptyView.button != null && emptyView.button.getVisibility() == View.VISIBLE) {
                                    emptyView.button.requestFocus();
                                    return true;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The label is reset to its colour selector and to the smaller x36 size before focus
            // leaves; EduTabFocusListener gives the tab that gains focus x40.
            tv_item_hfc_left.setTextColor(v.getResources().getColorStateList(R.color.item_hfc_left_text_selector));
            tv_item_hfc_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, act.getResources().getDimensionPixelOffset(R.dimen.x36));
            int index = act.leftContainer.indexOfChild(tab);
            // The last tab cannot move further down: the column's focused child shakes and the
            // press is consumed.
            if (index == act.leftContainer.getChildCount() - 1) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    View childView = act.leftContainer.getFocusedChild();
                    childView.startAnimation(AnimationUtils.loadAnimation(act, R.anim.shake_y));
                }
                return true;
            }
            // A down press from any other tab hides the collection fragment's delete buttons, then
            // falls through to return false so that focus moves normally.
            act.collectionFragment.updateDeleteButtons(false);

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            tv_item_hfc_left.setTextColor(v.getResources().getColorStateList(R.color.item_hfc_left_text_selector));
            tv_item_hfc_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, act.getResources().getDimensionPixelOffset(R.dimen.x36));
            int index = act.leftContainer.indexOfChild(tab);
            if (index != 1) { //焦点从观看历史，我的收藏，往上走的时候，按钮要消失
                act.collectionFragment.updateDeleteButtons(false);
            }
        }
        // Key-ups, other keys and up/down presses that were not consumed all end here, leaving
        // default handling to proceed.
        return false;
    }
}
