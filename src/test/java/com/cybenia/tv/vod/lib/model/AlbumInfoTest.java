package com.cybenia.tv.vod.lib.model;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import org.junit.Test;

/** The older detail hands its AlbumInfo whole to the description page ("album_info"). */
public class AlbumInfoTest {

    @Test
    public void albumWithRecommendationsSurvivesSerialization() throws Exception {
        AlbumInfo album = new AlbumInfo();
        album.extend = new AlbumInfo.ExtendEntity();
        album.extend.recommendList = Collections.singletonList(new AlbumInfoRecommendModel(
                "202", "Hill Road", "", "", "", "", "", "", "", 0, 1, ""));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(album);
        AlbumInfo back = (AlbumInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("Hill Road", back.extend.recommendList.get(0).getAlbumName());
    }
}
