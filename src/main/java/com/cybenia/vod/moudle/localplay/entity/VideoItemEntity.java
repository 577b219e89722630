package com.cybenia.vod.moudle.localplay.entity;

import java.io.Serializable;

/**
 * A local media file the local players play: its name (shown as the title) and its path.
 */
public class VideoItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
}
