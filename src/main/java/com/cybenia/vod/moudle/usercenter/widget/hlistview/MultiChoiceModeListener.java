/*
 * An ActionMode callback that is also told whenever the checked state of the item at a given
 * position and id changes.
 */
package com.cybenia.vod.moudle.usercenter.widget.hlistview;

import android.annotation.TargetApi;
import android.view.ActionMode;

/**
 * 多选模式的 Listener
 */
@TargetApi(11)
public interface MultiChoiceModeListener extends ActionMode.Callback {
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
