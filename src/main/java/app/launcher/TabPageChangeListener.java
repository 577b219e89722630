/*
 * Reacts to tab selection in the launcher's ViewPager. It checks the position against tabList,
 * then syncs the title row and the activity's current tab fields and refreshes selection and gray
 * mode. Next it reports a page impression and finally loads the tab's content.
 * lastReportedPosition and pageShowTime on the activity carry the previous report between calls,
 * so each impression can name the page before it and how long that page stayed. Scroll events are
 * ignored.
 */
package app.launcher;

import androidx.viewpager.widget.ViewPager;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;

import java.util.ArrayList;
import java.util.HashMap;

import app.debug.VodLogger;
import app.netflix.preview.PageIdParamsInitializer;
import app.close.StatisticsReporter;
import app.styles.AppLog;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LauncherActivity activity;

    public TabPageChangeListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        LauncherActivity activity = this.activity;
        StringBuilder builder = new StringBuilder("onPageSelected position: ").append(position).append(", lastPos : ");
        builder.append(activity.lastSelectedTabIndex);
        builder.append(" , currentPos : ");
        VodLogger.info(builder.append(activity.selectedTabIndex).toString());
        ArrayList<HomeTab.TabItem> arrayList = activity.tabList;
        int size = arrayList == null ? 0 : arrayList.size();
        // A null or empty tabList counts as size 0, so every selection is logged and dropped, and
        // no activity state changes.
        if (size <= 0 || position < 0 || position >= size) {
            VodLogger.error(new StringBuilder("onPageSelected ignored, invalid position=").append(position).append(" tabSize=")
                    .append(size).toString());
        } else {
            HomeTab.TabItem item = arrayList.get(position);
            // Reselecting the last selected tab calls onLastPageSelected before any of the fields
            // below are updated.
            if (position == activity.lastSelectedTabIndex) {
                activity.onLastPageSelected();
            }
            if (position != activity.selectedTabIndex) {
                activity.homeBinding.hgTitle.setSelectedPosition(position);
            }
            // These are set before the refresh calls and before the type 109 check below, which
            // reads currentTabType.
            activity.currentTabType = item.getType();
            activity.currentTabCode = item.getId();
            activity.refreshTabSelection();
            activity.refreshGrayMode("viewpager_page_selected");
            // A value of -1 means no impression has been reported yet; each valid call ends by
            // storing the current position here.
            if (activity.lastReportedPosition != -1) {
                HashMap hashMap = new HashMap();
                hashMap.put("pageId", String.valueOf(item.getId()));
                HashMap hashMap2 = new HashMap();
                hashMap2.put("type", "page");
                hashMap2.put("id", String.valueOf(item.getId()));
                HashMap hashMap3 = new HashMap();
                // A stored position outside the current list reports lastPage as -1 instead of
                // indexing out of range. For example, with 4 tabs and lastReportedPosition 5,
                // lastPage is -1; with lastReportedPosition 1, it is the id of tab 1.
                hashMap3.put("lastPage", (activity.lastReportedPosition < 0 || activity.lastReportedPosition >= size) ? "-1" : String.valueOf(arrayList.get(activity.lastReportedPosition).getId()));
                // This is the elapsed time since pageShowTime, which is set at the end of the
                // previous valid selection; for example, pageShowTime 1000 and a current time of
                // 4500 give 3500.
                hashMap3.put("stayTime", String.valueOf(System.currentTimeMillis() - activity.pageShowTime));
                RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), hashMap, hashMap2, hashMap3);
            } else {
                // First exposure: no previous page and no stay time yet
                HashMap hashMap4 = new HashMap();
                hashMap4.put("pageId", String.valueOf(item.getId()));
                HashMap hashMap5 = new HashMap();
                hashMap5.put("type", "page");
                hashMap5.put("id", String.valueOf(item.getId()));
                HashMap hashMap6 = new HashMap();
                hashMap6.put("lastPage", "-1");
                hashMap6.put("stayTime", "0");
                RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), hashMap4, hashMap5, hashMap6);
            }
            // For type 109 this second report is sent in addition to the impression above, not in
            // place of it.
            if (activity.currentTabType == 109) {
                AppLog.logInfo("NetflixVideoExposureReporter", "reportNetflixHomePageImp");
                StatisticsReporter.reportEvent(10135, "imp", StatisticsReporter.buildParams(PageIdParamsInitializer.INSTANCE), null, null);
            }
            // The time and position are recorded after reporting, so the next selection measures
            // its stay time from here and names this page as lastPage.
            activity.pageShowTime = System.currentTimeMillis();
            activity.lastReportedPosition = position;
            // Tab content loads last, after reporting and all state updates.
            activity.loadTabContent("page_selected");
        }
    }
}
