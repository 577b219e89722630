/*
 * Tree node holding text, an id and child nodes of its own type.
 */
package com.cybenia.tv.vod.child.data.model;

import java.util.List;

public class ChildSettingBirthData {

    public String data;
    public int id;
    public List<ChildSettingBirthData> items;
}
