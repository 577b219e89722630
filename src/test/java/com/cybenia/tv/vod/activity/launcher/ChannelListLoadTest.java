package com.cybenia.tv.vod.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;
import contentserver.ContentServer;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's data: the launcher's channel-list load puts the channels the content server serves into
 * the view model's tab LiveData (the tab row's source); a background refresh that brings the same
 * list emits nothing again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListLoadTest {
    @Test
    public void channelsOfTheServerBecomeTheTabRowsData() throws Exception {
        ContentServer.startShared();
        Application app = RuntimeEnvironment.getApplication();
        LauncherViewModel viewModel = new LauncherViewModel(app);

        load(viewModel, null, false);
        HomeTab tabs = ((Result.Success<HomeTab>) viewModel.getTabLiveData().getValue()).data;
        List<String> names = new ArrayList<>();
        for (HomeTab.TabItem item : tabs.getData()) names.add(item.getName());
        assertEquals(List.of("Featured", "Movies", "Series", "Categories", "Spotlight", "My"), names);
        assertEquals(1, tabs.getData().get(0).isFirstPage());

        viewModel.getTabLiveData().setValue(null);
        load(viewModel, viewModel.getCurrentTab(), true);
        assertNull(viewModel.getTabLiveData().getValue());
    }

    private static void load(LauncherViewModel viewModel, HomeTab current, boolean background) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ChannelListLoadCoroutineKt.channelListLoadCoroutine(scope, System.currentTimeMillis(), current,
                        viewModel, viewModel.getApplication(), background, null, continuation));
    }
}
