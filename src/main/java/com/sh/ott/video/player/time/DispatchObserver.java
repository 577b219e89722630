/*
 * Routes each androidx lifecycle Observer update to one of three handlers chosen by an integer
 * kind fixed at construction. For the launcher case it turns a home tab Result into the activity's
 * tab list: it filters and reuses tab items, records first-page and special indexes in shared
 * AppConstants statics, marks fee-type runs, picks a target tab through a chain of fallbacks, then
 * does either the first UI bind or a refresh of an existing one. For the content case it binds a
 * ContentGroup to a HomeContentFragment and switches its loading, content and error views. All
 * shared state lives in public fields of the activity and fragment, which onChanged reads and
 * rewrites in a fixed order.
 */
package com.sh.ott.video.player.time;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.account.AppConstants;
import app.debug.VodLogger;
import app.fragment.TitleBridgeAdapter;
import app.home.ContentPagerAdapter;
import app.home2.HomeContentFragment;
import app.launcher.LauncherHomeTask;
import app.launcher.TabItemDiffCallback;
import app.launcher.TabPageChangeListener;
import app.styles.AppLog;
import app.presenter2.TabTitleImageCache;
import app.presenter2.TitlePresenter;
import kotlin.jvm.functions.Function1;
import trace.FocusAnimator;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.activity.launcher.Result;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;
import com.cybenia.tv.vod.widget.lb.TabHorizontalGridView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Single Observer that dispatches on kind. Kind 0 expects a Kotlin function target, kind 1 a
 * LauncherActivity, and any other kind a HomeContentFragment. A target of the wrong type fails
 * with ClassCastException on the first change.
 */
public final class DispatchObserver implements Observer {
    /**
     * Chooses the branch in onChanged: 0, 1, or anything else for the default branch; final, so
     * one observer instance always takes the same branch.
     */
    public final int kind;
    /**
     * Held as a strong reference for as long as the observer is registered; cast to the
     * kind-specific type on each change.
     */
    public final Object target;
    public DispatchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int currentKind = kind;
        Object owner = target;
        switch (currentKind) {
            // The value goes straight to the function and whatever it returns is discarded.
            case 0:
                ((Function1<Object, ?>) owner).invoke(value);
                return;
            case 1:
                LauncherActivity launcherActivity = (LauncherActivity) owner;
                // The value must be a Result; Success and Error are handled below, and any other
                // subtype reaches the return without touching the UI.
                Result result = (Result) value;
                if (result instanceof Result.Success) {
                    Result.Success success = (Result.Success) result;
                    HomeTab homeTab = (HomeTab) success.data;
                    // Binding goes ahead only for a payload with at least one tab; a null HomeTab,
                    // null data or an empty list logs the status code and shows the load error
                    // instead.
                    if (homeTab != null && homeTab.getData() != null && homeTab.getData().size() >= 1) {
                        launcherActivity.hideLoadingView();
                        launcherActivity.homeBinding.tvError.setVisibility(View.GONE);
                        ArrayList newTabs = new ArrayList();
                        // Both shared indexes are reset before the scan, so a list with no
                        // first-page flag and no type-107 tab leaves them at -1 and 0 rather than
                        // keeping values from an earlier bind.
                        AppConstants.specialTabIndex = -1;
                        AppConstants.firstPageTabIndex = 0;
                        if (homeTab.getData() != null) {
                            for (int dataIndex = 0; dataIndex < homeTab.getData().size(); dataIndex++) {
                                HomeTab.TabItem tabItem = homeTab.getData().get(dataIndex);
                                // Null items and items of type 101 are dropped, so every index
                                // computed later counts only the kept tabs.
                                if (tabItem != null && tabItem.getType() != 101) {
                                    long id = tabItem.getId();
                                    // Linear search of the previous list for the first item with
                                    // the same id; the whole pass costs old size times new size
                                    // comparisons.
                                    ArrayList oldTabs = launcherActivity.tabList;
                                    HomeTab.TabItem cachedItem = null;
                                    if (oldTabs != null) {
                                        Iterator iterator = oldTabs.iterator();
                                        while (iterator.hasNext()) {
                                            HomeTab.TabItem candidate = (HomeTab.TabItem) iterator.next();
                                            if (candidate != null && candidate.getId() == id) {
                                                cachedItem = candidate;
                                                break;
                                            }
                                        }
                                    }
                                    // The existing instance is kept when canReuseTab accepts it,
                                    // so the list holds the same object as before; otherwise the
                                    // freshly received item is used.
                                    if (cachedItem != null && LauncherActivity.canReuseTab(cachedItem, tabItem)) {
                                        newTabs.add(cachedItem);
                                    } else {
                                        newTabs.add(tabItem);
                                    }
                                }
                            }
                            // Later matches overwrite earlier ones, so the last flagged tab wins:
                            // first-page flags at indexes 1 and 3 give firstPageTabIndex 3, and
                            // the same holds for type 107 and specialTabIndex.
                            for (int tabIndex = 0; tabIndex < newTabs.size(); tabIndex++) {
                                HomeTab.TabItem tabItem = (HomeTab.TabItem) newTabs.get(tabIndex);
                                if (tabItem.isFirstPage() == 1) {
                                    AppConstants.firstPageTabIndex = tabIndex;
                                }
                                if (tabItem.getType() == 107) {
                                    AppConstants.specialTabIndex = tabIndex;
                                }
                            }
                        }
                        // A non-empty payload whose tabs were all filtered out still ends in the
                        // load error.
                        if (newTabs.isEmpty()) {
                            launcherActivity.showLoadError();
                        } else {
                            if (!newTabs.isEmpty()) {
                                Context applicationContext = launcherActivity.getApplicationContext();
                                // Every kept tab's image is preloaded with the application context
                                // before any view is bound.
                                for (HomeTab.TabItem tabItem : (ArrayList<HomeTab.TabItem>) newTabs) {
                                    TabTitleImageCache.preloadTabImage(applicationContext, tabItem);
                                }
                            }
                            // Works out which tab was showing before this update: the stored code
                            // when positive, else the id at currentPageIndex in the old list when
                            // that index is in range, else 0; this must run before tabList is
                            // replaced below.
                            long tabCode = launcherActivity.currentTabCode;
                            if (tabCode <= 0L) {
                                ArrayList oldTabs = launcherActivity.tabList;
                                if (oldTabs != null && !oldTabs.isEmpty()) {
                                    int pageIndex = launcherActivity.currentPageIndex;
                                    if (pageIndex >= 0 && pageIndex < launcherActivity.tabList.size()) {
                                        tabCode = launcherActivity.tabList.get(launcherActivity.currentPageIndex).getId();
                                    } else {
                                        tabCode = 0L;
                                    }
                                } else {
                                    tabCode = 0L;
                                }
                            }
                            // Same structure means the tab ids are unchanged and in the same order.
                            ArrayList previousTabs = launcherActivity.tabList;
                            // Compared against the old list before the assignment below; old ids
                            // 5,7 against new 5,7 give true, 7,5 or a null old list give false.
                            boolean sameStructure = false;
                            if (previousTabs != null && previousTabs.size() == newTabs.size()) {
                                sameStructure = true;
                                for (int compareIndex = 0; compareIndex < previousTabs.size(); compareIndex++) {
                                    if (((HomeTab.TabItem) previousTabs.get(compareIndex)).getId()
                                            != ((HomeTab.TabItem) newTabs.get(compareIndex)).getId()) {
                                        sameStructure = false;
                                        break;
                                    }
                                }
                            }
                            // From here on tabList is the new list; the tab-code lookup and
                            // structure check above depended on reading the old one first.
                            launcherActivity.tabList = newTabs;
                            // Mark where runs of tabs with the same fee type start, continue and end.
                            int groupStart = -1;
                            // Marks runs of equal fee type. A run start gets 1, its middle 0, and
                            // its end -1, while a tab unlike both neighbours gets 2. Fee types
                            // A,A,A,B give 1,0,-1 to the first three. The last tab has no next
                            // tab and gets -1.
                            for (int index = 0; index < newTabs.size(); index++) {
                                HomeTab.TabItem currentItem = (HomeTab.TabItem) newTabs.get(index);
                                int nextIndex = index + 1;
                                if (nextIndex < newTabs.size()) {
                                    HomeTab.TabItem nextItem = (HomeTab.TabItem) newTabs.get(nextIndex);
                                    if (currentItem.getFeeType() != nextItem.getFeeType()) {
                                        if (groupStart != -1) {
                                            ((HomeTab.TabItem) newTabs.get(index)).setPosition(-1);
                                        } else {
                                            ((HomeTab.TabItem) newTabs.get(index)).setPosition(2);
                                        }
                                        groupStart = -1;
                                    } else if (groupStart == -1) {
                                        ((HomeTab.TabItem) newTabs.get(index)).setPosition(1);
                                        groupStart = index;
                                    } else {
                                        ((HomeTab.TabItem) newTabs.get(index)).setPosition(0);
                                    }
                                } else {
                                    ((HomeTab.TabItem) newTabs.get(index)).setPosition(-1);
                                }
                            }
                            // Realignment happens only on the first network bind after a cached
                            // one, and only when currentTabCode is unset or still equals the id
                            // this code auto-selected last time.
                            boolean fromCache = success.fromCache;
                            boolean realignedToServerHome;
                            if (!fromCache && launcherActivity.lastBindFromCache) {
                                long currentTabCode = launcherActivity.currentTabCode;
                                realignedToServerHome = currentTabCode <= 0L || currentTabCode == launcherActivity.autoSelectedTabId;
                            } else {
                                realignedToServerHome = false;
                            }
                            // Target priority: realigned first page; else the pending special tab;
                            // else the tab with tabCode; else, once the UI exists, the clamped
                            // currentPageIndex; before that, restoreTabId, then restoreTabIndex,
                            // then the clamped first page.
                            int targetIndex;
                            if (realignedToServerHome) {
                                ArrayList boundTabs = launcherActivity.tabList;
                                if (boundTabs != null && !boundTabs.isEmpty()) {
                                    // Clamped into the list: with 3 tabs and firstPageTabIndex 5
                                    // this gives min(5, 2) = 2, and a value of -1 would become 0.
                                    targetIndex = Math.max(0, Math.min(AppConstants.firstPageTabIndex, launcherActivity.tabList.size() - 1));
                                } else {
                                    targetIndex = 0;
                                }
                            } else {
                                ArrayList boundTabs = launcherActivity.tabList;
                                if (boundTabs == null || boundTabs.isEmpty()) {
                                    targetIndex = 0;
                                } else {
                                    int specialIndex;
                                    // The special tab is preferred only while pendingTargetTab is
                                    // set and specialTabIndex lies inside the new list.
                                    if (launcherActivity.pendingTargetTab && (specialIndex = AppConstants.specialTabIndex) >= 0 && specialIndex < launcherActivity.tabList.size()) {
                                        targetIndex = AppConstants.specialTabIndex;
                                    } else {
                                        // A negative result is treated as not found and triggers
                                        // the fallbacks below.
                                        targetIndex = launcherActivity.indexOfTab(tabCode);
                                        if (targetIndex < 0) {
                                            // After the first bind the current page is kept,
                                            // clamped into the new size; before it, the saved
                                            // restore id and index are tried first.
                                            if (launcherActivity.uiInitialized) {
                                                targetIndex = Math.max(0, Math.min(launcherActivity.currentPageIndex, launcherActivity.tabList.size() - 1));
                                            } else {
                                                targetIndex = launcherActivity.indexOfTab(launcherActivity.restoreTabId);
                                                if (targetIndex < 0) {
                                                    int restoreIndex = launcherActivity.restoreTabIndex;
                                                    if (restoreIndex >= 0 && restoreIndex < launcherActivity.tabList.size()) {
                                                        targetIndex = launcherActivity.restoreTabIndex;
                                                    } else {
                                                        targetIndex = Math.max(0, Math.min(AppConstants.firstPageTabIndex, launcherActivity.tabList.size() - 1));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            Handler handler = launcherActivity.handler;
                            if (handler != null) {
                                // Any queued message with what 1 is dropped before the rebind.
                                handler.removeMessages(1);
                            }
                            ArrayList currentTabs = launcherActivity.tabList;
                            // Saved indexes are clamped into the new list; lastFocusedPosition
                            // survives only when the tab ids are unchanged and in the same order.
                            if (currentTabs != null && !currentTabs.isEmpty()) {
                                launcherActivity.selectedTabIndex = launcherActivity.clampTabIndex(launcherActivity.selectedTabIndex);
                                launcherActivity.lastSelectedTabIndex = launcherActivity.clampTabIndex(launcherActivity.lastSelectedTabIndex);
                                launcherActivity.currentPageIndex = launcherActivity.clampTabIndex(launcherActivity.currentPageIndex);
                                if (!sameStructure) {
                                    launcherActivity.lastFocusedPosition = -1;
                                }
                            } else {
                                launcherActivity.selectedTabIndex = 0;
                                launcherActivity.lastSelectedTabIndex = 0;
                                launcherActivity.currentPageIndex = 0;
                                launcherActivity.lastFocusedPosition = -1;
                            }
                            // Renumbers every tab and marks only targetIndex as selected; this
                            // runs even when no title adapter exists.
                            if (launcherActivity.tabList != null) {
                                for (int itemIndex = 0; itemIndex < launcherActivity.tabList.size(); itemIndex++) {
                                    launcherActivity.tabList.get(itemIndex).setIndex(itemIndex);
                                    launcherActivity.tabList.get(itemIndex).setSelected(itemIndex == targetIndex);
                                }
                            }
                            ArrayObjectAdapter titleAdapter = launcherActivity.titleAdapter;
                            // With no title adapter no view is touched, and the pending target and
                            // restore fields below are left as they were.
                            if (titleAdapter != null) {
                                // First-bind path: pageChangeHandled is cleared and
                                // initialTabIndex recorded before the adapters are filled and
                                // attached.
                                if (!launcherActivity.uiInitialized) {
                                    launcherActivity.pageChangeHandled = false;
                                    launcherActivity.initialTabIndex = targetIndex;
                                    titleAdapter.clear();
                                    titleAdapter.addAll(0, launcherActivity.tabList);
                                    ArrayList boundTabs = launcherActivity.tabList;
                                    ContentPagerAdapter contentAdapter = launcherActivity.contentAdapter;
                                    // The content adapter gets its tab list before it is attached
                                    // to the pager.
                                    contentAdapter.tabItems = boundTabs;
                                    launcherActivity.homeBinding.vpContent.setAdapter(contentAdapter);
                                    if (boundTabs != null && !boundTabs.isEmpty()) {
                                        int pagePosition = Math.max(0, Math.min(targetIndex, boundTabs.size() - 1));
                                        FocusAnimator.logEvent("home_page_target_set",
                                                "position=" + pagePosition + " currentPageIndex=" + launcherActivity.currentPageIndex
                                                        + " source=init_viewpager");
                                        // The pager moves only when the clamped position differs
                                        // from currentPageIndex; passing false jumps there without
                                        // a scroll animation.
                                        if (pagePosition != launcherActivity.currentPageIndex) {
                                            launcherActivity.currentPageIndex = pagePosition;
                                            ViewPager vpContent = launcherActivity.homeBinding.vpContent;
                                            vpContent.setCurrentItem(pagePosition, false);
                                        }
                                    }
                                    // Existing listeners are cleared before a new
                                    // TabPageChangeListener is added, so repeated binds do not
                                    // stack listeners.
                                    launcherActivity.homeBinding.vpContent.clearOnPageChangeListeners();
                                    ViewPager vpContent = launcherActivity.homeBinding.vpContent;
                                    vpContent.addOnPageChangeListener(new TabPageChangeListener(launcherActivity));
                                    TabHorizontalGridView titleGridView = launcherActivity.getTitleGridView();
                                    // Selection fields and the current tab type and code are set
                                    // before loadTabContent is called; a LauncherHomeTask of kind
                                    // 2 is then posted to run on the pager's message queue.
                                    if (launcherActivity.tabList.size() > targetIndex) {
                                        if (titleGridView != null) {
                                            launcherActivity.lastSelectedTabIndex = targetIndex;
                                            launcherActivity.selectedTabIndex = targetIndex;
                                            titleGridView.setSelectedPosition(targetIndex);
                                            titleGridView.requestFocus();
                                            launcherActivity.updateTitleSelection("initial_bind");
                                            launcherActivity.currentTabType = launcherActivity.tabList.get(targetIndex).getType();
                                            launcherActivity.currentTabCode = launcherActivity.tabList.get(targetIndex).getId();
                                            launcherActivity.loadTabContent("initial_bind");
                                            launcherActivity.homeBinding.vpContent.post(new LauncherHomeTask(launcherActivity, 2));
                                            AppLog.logInfo("setUI mGrayMaps:" + launcherActivity.grayMaps.toString() + " mCurrentTabCode " + launcherActivity.currentTabCode + " mCurrentTabType " + launcherActivity.currentTabType);
                                            launcherActivity.refreshGrayMode("setUI_initial_bind");
                                        }
                                    } else if (launcherActivity.tabList.size() > 0 && launcherActivity.getTitleGridView() != null) {
                                        titleGridView.setSelectedPositionSmooth(0);
                                        titleGridView.requestFocus();
                                        launcherActivity.updateTitleSelection("fallback_bind");
                                    }
                                    // Set even when the grid view was absent, so every later
                                    // update takes the refresh path below.
                                    launcherActivity.uiInitialized = true;
                                } else {
                                    // lastSelectedTabIndex changes only when the target differs,
                                    // so it keeps pointing at the previous selection.
                                    int previousSelected = launcherActivity.selectedTabIndex;
                                    if (targetIndex != previousSelected) {
                                        launcherActivity.lastSelectedTabIndex = previousSelected;
                                        launcherActivity.selectedTabIndex = targetIndex;
                                    }
                                    // Same ids in the same order: the title items are diffed in
                                    // place and the pager adapter is notified, leaving the
                                    // attached adapters and listener alone.
                                    if (sameStructure) {
                                        titleAdapter.setItems(launcherActivity.tabList, new TabItemDiffCallback(launcherActivity));
                                        ContentPagerAdapter contentAdapter = launcherActivity.contentAdapter;
                                        contentAdapter.tabItems = launcherActivity.tabList;
                                        contentAdapter.notifyDataSetChanged();
                                        TabHorizontalGridView refreshGridView = launcherActivity.getTitleGridView();
                                        if (refreshGridView != null && launcherActivity.tabList.size() > targetIndex) {
                                            refreshGridView.setSelectedPosition(targetIndex);
                                        }
                                        launcherActivity.updateTitleSelection("refresh_bind");
                                    } else {
                                        // Changed ids or order: the title grid gets a new adapter
                                        // pair and the pager is reattached, jumps to the clamped
                                        // target, and currentPageIndex moves with it.
                                        VodLogger.info("setUI structure_changed, full reset. oldSize=" + titleAdapter.size() + " newSize=" + launcherActivity.tabList.size() + " targetPos=" + targetIndex);
                                        launcherActivity.homeBinding.hgTitle.setAdapter(null);
                                        launcherActivity.titleAdapter = new ArrayObjectAdapter(new TitlePresenter());
                                        launcherActivity.titleAdapter.addAll(0, launcherActivity.tabList);
                                        launcherActivity.titleBridgeAdapter = new TitleBridgeAdapter(launcherActivity.titleAdapter);
                                        launcherActivity.homeBinding.hgTitle.setAdapter(launcherActivity.titleBridgeAdapter);
                                        ContentPagerAdapter contentAdapter = launcherActivity.contentAdapter;
                                        contentAdapter.tabItems = launcherActivity.tabList;
                                        launcherActivity.homeBinding.vpContent.setAdapter(contentAdapter);
                                        int pagePosition = launcherActivity.currentPageIndex = Math.max(0, Math.min(targetIndex, launcherActivity.tabList.size() - 1));
                                        ViewPager vpContent = launcherActivity.homeBinding.vpContent;
                                        vpContent.setCurrentItem(pagePosition, false);
                                        launcherActivity.homeBinding.vpContent.clearOnPageChangeListeners();
                                        ViewPager rebindPager = launcherActivity.homeBinding.vpContent;
                                        rebindPager.addOnPageChangeListener(new TabPageChangeListener(launcherActivity));
                                        TabHorizontalGridView rebindGridView = launcherActivity.getTitleGridView();
                                        if (rebindGridView != null && launcherActivity.tabList.size() > targetIndex) {
                                            rebindGridView.setSelectedPosition(targetIndex);
                                        }
                                        launcherActivity.updateTitleSelection("structure_change_rebind");
                                    }
                                    // Runs on both refresh paths after rebinding and before
                                    // currentTabType and currentTabCode are updated.
                                    launcherActivity.onTabSelected(targetIndex);
                                    if (targetIndex < launcherActivity.tabList.size()) {
                                        launcherActivity.currentTabType = launcherActivity.tabList.get(targetIndex).getType();
                                        launcherActivity.currentTabCode = launcherActivity.tabList.get(targetIndex).getId();
                                    }
                                }
                                // Target and restore hints are one-shot: cleared after any bind
                                // that had a title adapter, so a later update does not reuse them.
                                launcherActivity.pendingTargetTab = false;
                                launcherActivity.restoreTabIndex = -1;
                                launcherActivity.restoreTabId = -1L;
                                if (launcherActivity.restoreLoadingMaskShown) {
                                    FocusAnimator.logEvent("restore_loading_mask_hidden", "reason=".concat("home_ui_bound"));
                                    launcherActivity.hideRestoreLoadingMask();
                                }
                            }
                            ArrayList selectedTabs = launcherActivity.tabList;
                            if (selectedTabs != null && targetIndex >= 0 && targetIndex < selectedTabs.size()) {
                                // Stored so the realignment check on the next network update can
                                // tell whether the selection still matches what was chosen
                                // automatically.
                                launcherActivity.autoSelectedTabId = launcherActivity.tabList.get(targetIndex).getId();
                            }
                            // Read by the next update to detect the cached-to-network transition.
                            launcherActivity.lastBindFromCache = fromCache;
                            VodLogger.info("updateAutoSelectedTabState fromCache=" + fromCache + " realignedToServerHome=" + realignedToServerHome + " autoSelectedTabId=" + launcherActivity.autoSelectedTabId + " currentTabCode=" + launcherActivity.currentTabCode);
                            // onHomeDataLoaded fires only on the first successful bind; nothing in
                            // this method resets the flag.
                            if (!launcherActivity.homeDataLoaded) {
                                launcherActivity.homeDataLoaded = true;
                                launcherActivity.onHomeDataLoaded();
                            }
                        }
                    } else {
                        VodLogger.info("错误码: " + (homeTab != null ? homeTab.getStatus() : null));
                        launcherActivity.showLoadError();
                    }
                } else if (result instanceof Result.Error) {
                    // Error results show the load error; the tab list and saved indexes stay
                    // untouched.
                    launcherActivity.showLoadError();
                }
                return;
            default:
                HomeContentFragment homeContentFragment = (HomeContentFragment) owner;
                ContentGroup contentGroup = (ContentGroup) value;
                VodLogger.info("observe contentGroup ： " + contentGroup);
                if (contentGroup != null && contentGroup.data != null) {
                    ContentGroup.ExtendBean extend = contentGroup.extend;
                    if (extend != null) {
                        // trailerAllowed changes only when extend is present; otherwise the
                        // previous value stays.
                        homeContentFragment.trailerAllowed = extend.currentChannel.isPlayPianhua == 1;
                    }
                    // The start time comes from the monotonic elapsedRealtime clock, so the
                    // elapsed log after setContent measures the bind duration.
                    homeContentFragment.mLastBindTime = SystemClock.elapsedRealtime();
                    homeContentFragment.logEvent("home_content_bind_start", "groups=" + contentGroup.data.size() + " pageNo=" + homeContentFragment.launcherModel.pageNo);
                    homeContentFragment.setContent(contentGroup);
                    FocusAnimator.logElapsed(homeContentFragment.mLastBindTime, "home_content_bind_end", homeContentFragment.buildLogContext("rows=" + homeContentFragment.mRowAdapter.size()));
                    // Loading and error views are hidden and content shown only after setContent
                    // returns.
                    homeContentFragment.mBinding.pbLoading.setVisibility(View.GONE);
                    homeContentFragment.mBinding.vgContent.setVisibility(View.VISIBLE);
                    homeContentFragment.mBinding.tvError.setVisibility(View.GONE);
                    homeContentFragment.dispatchHomeReady("network_content_bound");
                } else {
                    // A null group or null data list logs an empty event and shows the error view.
                    homeContentFragment.logEvent("home_content_observe_empty", "");
                    homeContentFragment.showLoadError();
                }
                // The title is made visible after both outcomes, bound or error.
                homeContentFragment.setTitleVisible(true);
                return;
        }
    }
}
