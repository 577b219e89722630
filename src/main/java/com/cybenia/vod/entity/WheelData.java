/*
 * Describes one selectable wheel list: a title, parallel lists of item names and keys, the focused
 * position and a type code. An untyped public data field carries any extra payload.
 */
package com.cybenia.vod.entity;

import java.io.Serializable;
import java.util.List;

public class WheelData implements Serializable {

    private static final long serialVersionUID = 3757059324639719893L;

    /**
     * Values for the type field, which the four-argument constructor stores and getType returns;
     * nothing here checks that a value is in range.
     */
    public static final int TYPE_EPISODE = 1;
    public static final int TYPE_DEFINITION = 2;
    public static final int TYPE_RATIO = 3;
    public static final int TYPE_FOXCHAT = 4;
    public static final int TYPE_SUBTITLE = 5;
    public static final int TYPE_SOUND_TRACK = 6;
    public static final int TYPE_ALL = 7;
    public static final int TYPE_SINGLE = 8;
    public static final int TYPE_LOOP = 9;
    public static final int TYPE_RANDOM = 10;

    private String name = "";
    private List<String> itemNames;
    private List<String> itemKeys;
    /**
     * Starts at the first item; setFocusIndex does no bounds check against the item lists.
     */
    private int focusIndex = 0;
    private int type;
    public Object data;

    /**
     * Leaves name empty, both lists null and type 0, which matches none of the TYPE_ constants.
     */
    public WheelData() {
        super();
    }

    public WheelData(String name, List<String> itemNames, List<String> itemKeys, int type) {
        super();
        this.name = name;
        this.itemNames = itemNames;
        this.itemKeys = itemKeys;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public List<String> getItemNames() {
        return itemNames;
    }

    public List<String> getItemKeys() {
        return itemKeys;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
    }

    public int getType() {
        return type;
    }
}
