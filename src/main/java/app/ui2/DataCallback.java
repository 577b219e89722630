/*
 * Extends AboutView with callbacks that deliver about info, update info, a paging count with a
 * more flag, and an int result.
 */
package app.ui2;

import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.view.AboutView;

public interface DataCallback extends AboutView {
    void onAboutInfo(AboutInfo aboutInfo);
    void onPageLoaded(int loadedCount, int totalCount, boolean hasMore);
    void onResult(int result);
    void onUpdateInfo(UpdateInfo info);
}
