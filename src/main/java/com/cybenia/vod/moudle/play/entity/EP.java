package com.cybenia.vod.moudle.play.entity;

import java.io.Serializable;

/**
 * An entry of a video's "eP" list in the album's video answer.
 */
public class EP implements Serializable {
    private static final long serialVersionUID = 1L;
}
