package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ad.state.AdEventType;
import app.ads.api.AdEventListener;
import app.ads.api.AdPlayerCallback;
import app.ads.api.AdsManagerApi;
import app.ads.api.AdsManagerLoadedListener;
import app.ads.api.VideoPlayer;
import app.ads.event.AdEventImpl;
import app.ads.listener.AdEvent;
import app.ads.listener.AdLoadError;
import app.ads2.PlaybackProgress;
import app.ads2.VastAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The pre-roll as the loader hands it to the player: no ads is a load error (content plays at once);
 * otherwise the manager plays the ads in turn, skips empty ones and reports when all are done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreRollTest {
    private AdsManagerApi manager;
    private AdLoadError error;

    private final AdsManagerLoadedListener loaded = new AdsManagerLoadedListener() {
        @Override
        public void onAdsManagerLoaded(AdsManagerApi adsManager) {
            manager = adsManager;
        }

        @Override
        public void onAdsLoadedError(AdLoadError e) {
            error = e;
        }
    };

    private static final class Player implements VideoPlayer {
        final List<String> loaded = new ArrayList<>();
        AdPlayerCallback callback;

        @Override public void loadAd(String url) { loaded.add(url); }
        @Override public void playAd() { callback.onPlay(); }
        @Override public boolean playing() { return true; }
        @Override public int getCurrentPos() { return 0; }
        @Override public PlaybackProgress getProgress() { return PlaybackProgress.UNSET; }
        @Override public void addCallback(AdPlayerCallback c) { callback = c; }
        @Override public void removeCallback(AdPlayerCallback c) { if (callback == c) callback = null; }
    }

    private static VastAd ad(int duration, String media) {
        VastAd ad = new VastAd();
        ad.duration = duration;
        ad.mediaFile = media;
        return ad;
    }

    @Test
    public void noAdsIsALoadError() {
        new AdsLoader(null).sendResult(new ArrayList<VastAd>(), loaded, new Player());
        assertNull(manager);
        assertNotNull(error);
    }

    @Test
    public void adsPlayInTurnAndEmptyOnesAreSkipped() {
        ArrayList<VastAd> ads = new ArrayList<>();
        ads.add(ad(15, "http://v.example/1.mp4"));
        ads.add(ad(0, ""));
        ads.add(ad(10, "http://v.example/2.mp4"));
        Player player = new Player();
        new AdsLoader(null).sendResult(ads, loaded, player);
        assertNotNull(manager);

        final List<AdEventType> events = new ArrayList<>();
        manager.init(new AdEventListener() {
            @Override
            public void onAdEvent(AdEvent event) {
                events.add(((AdEventImpl) event).type);
                if (((AdEventImpl) event).type == AdEventType.LOADED) {
                    manager.playNext();
                }
            }

            @Override
            public void onAdPlayTime(int time) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://v.example/1.mp4", player.loaded.get(0));

        player.callback.onEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.loaded.size());
        assertEquals("http://v.example/2.mp4", player.loaded.get(1));

        player.callback.onEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdEventType.ALL_ADS_COMPLETED, events.get(events.size() - 1));
        assertEquals(AdEventType.LOADED, events.get(0));
        assertEquals(AdEventType.STARTED, events.get(1));
    }
}
