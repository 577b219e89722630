/*
 * Diff rules for the tab row's HomeTab.TabItem entries. Items match by id alone. Contents are
 * compared through LauncherActivity.isSameTabContent, except for the selected and last selected
 * tabs.
 */
package app.launcher;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;

public final class TabItemDiffCallback extends androidx.leanback.widget.DiffCallback<Object> {
    public final LauncherActivity activity;

    public TabItemDiffCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        HomeTab.TabItem oldItem = (HomeTab.TabItem) obj;
        HomeTab.TabItem newItem = (HomeTab.TabItem) obj2;
        LauncherActivity activity = this.activity;
        // The current and the last selected tab are always treated as changed
        if (newItem.getIndex() != activity.selectedTabIndex && newItem.getIndex() != activity.lastSelectedTabIndex) {
            return LauncherActivity.isSameTabContent(oldItem, newItem);
        }
        // Returning false makes the diff treat those two tabs as changed, so they are rebound on
        // every diff even when their data is equal.
        return false;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        HomeTab.TabItem oldItem = (HomeTab.TabItem) obj;
        HomeTab.TabItem newItem = (HomeTab.TabItem) obj2;
        // Identity rests only on getId: two items with the same id are the same item, even if
        // their index or other fields differ.
        return oldItem.getId() == newItem.getId();
    }
}
