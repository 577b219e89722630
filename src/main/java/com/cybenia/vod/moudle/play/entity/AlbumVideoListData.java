package com.cybenia.vod.moudle.play.entity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An album's list of videos (a page of it, and the total count), its trailers, and the play-list
 * state the server gives (status 0 with a tip when the list cannot be played).
 */
public class AlbumVideoListData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int count;
    private int playlist_status;
    private String playlist_tip;
    private List<AlbumVideo> videos = new ArrayList<>();
    private List<AlbumVideo> trailer_videos = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPlayListStatus() {
        return playlist_status;
    }

    public String getPlayListTips() {
        return playlist_tip;
    }

    public List<AlbumVideo> getVideos() {
        return videos;
    }

    public List<AlbumVideo> getTrailer_videos() {
        return trailer_videos;
    }

    /** A copy sharing nothing with this list, made by serializing it; null if that fails. */
    public Object deepCopy() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
