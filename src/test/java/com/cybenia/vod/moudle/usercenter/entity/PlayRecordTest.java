package com.cybenia.vod.moudle.usercenter.entity;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** A cloud play record is Serializable, so it can be handed to another screen or saved whole. */
public class PlayRecordTest {

    @Test
    public void recordWithItsAlbumSurvivesSerialization() throws Exception {
        PlayRecordAlbum album = new PlayRecordAlbum();
        album.setAlbum_title("River Town");
        PlayRecord record = new PlayRecord();
        record.setAlbum(album);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(record);
        PlayRecord back = (PlayRecord) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("River Town", back.getAlbum().getAlbum_title());
    }
}
