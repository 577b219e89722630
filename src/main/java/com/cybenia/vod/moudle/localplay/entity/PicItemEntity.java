/*
 * Holds a local picture's name, path and rotation state, and exposes name and path through
 * ILocalFileItem.
 */
package com.cybenia.vod.moudle.localplay.entity;

public class PicItemEntity implements ILocalFileItem{
    public String name;
    public String path;
    /**
     * Defaults to NO_ROTATE; the constants below name the three states.
     */
    public int rotateState = NO_ROTATE;

    public static final int NO_ROTATE = 0;
    public static final int LEFT_ROTATE_90 = 1;
    public static final int RIGHT_ROTATE_90 = 2;

    @Override
    public String getFileName() {
        return name;
    }

    @Override
    public String getFilePath() {
        return path;
    }

}
