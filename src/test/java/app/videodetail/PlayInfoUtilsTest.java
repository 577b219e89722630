package app.videodetail;

import static org.junit.Assert.assertEquals;

import app.compress.MmkvUtils;
import app.config3.ResolutionInfo;

import com.cybenia.tv.vod.lib.model.PgcAlbumInfo.DataEntity.PlayListEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rule the detail player's streams rest on: each server version of a video is mapped
 * to the resolution of the player config that lists it, with the address the player is given,
 * ordered by the config's priority.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayInfoUtilsTest {

    private static PlayListEntity stream(int versionId, String url) {
        PlayListEntity entity = new PlayListEntity();
        entity.versionId = versionId;
        entity.url = url;
        return entity;
    }

    private static List<String> namesAndUrls(List<ResolutionInfo> resolutions) {
        List<String> result = new ArrayList<>();
        for (ResolutionInfo info : resolutions) {
            result.add(info.getName() + " " + info.getSelectedPlayInfo().getUrl());
        }
        return result;
    }

    @After
    public void leaveTeenagerMode() {
        MmkvUtils.INSTANCE.putString("teenager_password", "");
    }

    @Test
    public void serverVersionsBecomeTheConfiguredResolutionsInPriorityOrder() {
        List<ResolutionInfo> resolutions = PlayInfoUtils.INSTANCE.filterResolutions(Arrays.asList(
                stream(21, "http://cdn/v720.m3u8"),
                stream(2, "http://cdn/v360.m3u8?k=1"),
                stream(1, "http://cdn/v540.m3u8")));

        assertEquals(Arrays.asList(
                "\u6807\u6e05 360P http://cdn/v360.m3u8?k=1",
                "\u6807\u6e05 540P http://cdn/v540.m3u8?",
                "\u51c6\u9ad8\u6e05 720P http://cdn/v720.m3u8?"), namesAndUrls(resolutions));
    }

    @Test
    public void teenagerModeDropsTheResolutionsClosedToTeenagers() {
        MmkvUtils.INSTANCE.putString("teenager_password", "2468");

        List<ResolutionInfo> resolutions = PlayInfoUtils.INSTANCE.filterResolutions(Arrays.asList(
                stream(31, "http://cdn/v1080.m3u8"),
                stream(1, "http://cdn/v540.m3u8")));

        assertEquals(Arrays.asList("\u6807\u6e05 540P http://cdn/v540.m3u8?"), namesAndUrls(resolutions));
    }

    @Test
    public void aPriorityVersionIsPlayedBeforeTheOtherVersionsOfItsResolution() {
        List<ResolutionInfo> resolutions = PlayInfoUtils.INSTANCE.filterResolutions(Arrays.asList(
                stream(31, "http://cdn/v1080-264.m3u8"),
                stream(32, "http://cdn/v1080-blue.m3u8")));

        assertEquals(Arrays.asList("\u9ad8\u6e05 1080P http://cdn/v1080-blue.m3u8?"), namesAndUrls(resolutions));
    }

    /**
     * A server config with two resolutions that each prefer a version: each is played with a
     * version of its own, also when its preferred one is missing.
     */
    @Test
    public void eachResolutionWithPreferredVersionsKeepsItsOwnStream() {
        MmkvUtils.INSTANCE.putString("config_info_player_config", "{\"resolutions\":["
                + "{\"name\":\"1080P\",\"enable\":true,\"priority\":3,\"serviceIds\":[31,32],\"serviceIdPriority\":[32],\"id\":3},"
                + "{\"name\":\"HDR\",\"enable\":true,\"priority\":4,\"serviceIds\":[33,34],\"serviceIdPriority\":[34],\"id\":4}]}");

        List<ResolutionInfo> resolutions = PlayInfoUtils.INSTANCE.filterResolutions(Arrays.asList(
                stream(33, "http://cdn/hdr.m3u8"),
                stream(31, "http://cdn/v1080-264.m3u8"),
                stream(32, "http://cdn/v1080-blue.m3u8")));

        assertEquals(Arrays.asList("1080P http://cdn/v1080-blue.m3u8?", "HDR http://cdn/hdr.m3u8?"),
                namesAndUrls(resolutions));
    }
}
