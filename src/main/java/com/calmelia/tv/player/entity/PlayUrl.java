package com.calmelia.tv.player.entity;

import java.io.Serializable;

/**
 * One definition a video can be played in: its id (the definition code the player and downloads
 * use), its name ("流畅", "高清", "超清" ...) and the address of the stream.
 */
public class PlayUrl implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
