package app.videodetail.mvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mavericks.subscription.ErrorResource;
import app.mavericks.subscription.Resource;
import app.mavericks.subscription.SuccessResource;
import app.userrepo.UserRepository;
import app.video.response.VideoDetailState;

import com.airbnb.mvrx.DefaultViewModelDelegateFactory;
import com.airbnb.mvrx.Mavericks;
import com.airbnb.mvrx.MavericksViewModelConfigFactory;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.drake.net.NetConfig;

import contentserver.ContentServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The detail screen's album job: VideoActivity hands the album id to its view model, which
 * requests the album from the content server and keeps it in its state for the header and the
 * episode list.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailAlbumTest {
    @Before
    public void setUp() throws Exception {
        ContentServer.startShared();
        // the request library's context, set by the SDK start (not in the build yet)
        NetConfig.app = RuntimeEnvironment.getApplication();
        Mavericks.INSTANCE.initialize(RuntimeEnvironment.getApplication(),
                new MavericksViewModelConfigFactory(RuntimeEnvironment.getApplication(),
                        EmptyCoroutineContext.INSTANCE, EmptyCoroutineContext.INSTANCE),
                new DefaultViewModelDelegateFactory());
    }

    private static Resource<AlbumInfo> loadAlbum(int albumId) throws Exception {
        VideoDetailViewModel viewModel = new VideoDetailViewModel(new VideoDetailState(), new UserRepository());
        viewModel.loadDetail(0, albumId, 0);
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            VideoDetailState state = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> viewModel.awaitState(continuation));
            Resource<AlbumInfo> album = state.getVrsAlbumInfo();
            if (album instanceof SuccessResource || album instanceof ErrorResource) {
                return album;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the album request did not finish");
    }

    @Test
    public void detailPageGetsTheAlbum() throws Exception {
        Resource<AlbumInfo> album = loadAlbum(201);
        assertTrue(String.valueOf(album), album instanceof SuccessResource);
        AlbumInfo info = ((SuccessResource<AlbumInfo>) album).getValue();
        assertEquals("River Town", info.data.tvName);
    }
}
