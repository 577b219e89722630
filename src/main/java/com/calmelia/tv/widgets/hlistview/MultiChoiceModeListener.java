package com.calmelia.tv.widgets.hlistview;

import android.annotation.TargetApi;
import android.view.ActionMode;

/**
 * Interface definition for a callback to be invoked when an item in this
 * HListView has been selected.
 */
@TargetApi(11)
public interface MultiChoiceModeListener extends ActionMode.Callback {
  /**
   * Called when an item is checked or unchecked during selection mode.
   * 
   * @param mode
   *          The {@link ActionMode} providing the selection mode
   * @param position
   *          Adapter position of the item that was checked or unchecked
   * @param id
   *          Adapter ID of the item that was checked or unchecked
   * @param checked
   *          <code>true</code> if the item is now checked, <code>false</code>
   *          if the item is now unchecked.
   */
  public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
      boolean checked);
}
