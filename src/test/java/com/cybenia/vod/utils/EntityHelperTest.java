package com.cybenia.vod.utils;

import static org.junit.Assert.assertEquals;

import com.calmelia.tv.player.entity.PlayInfo;
import com.cybenia.vod.moudle.play.entity.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player's play info is filled from the legacy app's video. */
@RunWith(RobolectricTestRunner.class)
public class EntityHelperTest {

    @Test
    public void videoWithoutCategoryStillFillsThePlayInfo() {
        Video video = new Video();
        video.setAlbumTitle("River Town");
        PlayInfo info = new PlayInfo();

        EntityHelper.fillPlayInfoFromVideo(info, video);

        assertEquals("River Town", info.getVideoTitle());
        assertEquals(Integer.toString(CategoryUtil.translateCateCodeId(0)), info.getCateCode());
    }
}
