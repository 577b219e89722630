/*
 * Serializable special-topic entry that binds to list views through BaseMediaItemInfo. The name
 * serves as both name and description, and small_pic serves as the poster. The other interface
 * methods return null or 0, so it reports no corner badge and cid 0. subjectType has a getter but
 * no setter in this class.
 */
package com.cybenia.vod.moudle.channel.entity;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.io.Serializable;

public class SpecialVideoSubject implements Serializable, BaseMediaItemInfo{

    private static final long serialVersionUID = -4450111222130614584L;
    private int id;
    private String name;
    public int getSubjectType() {
        return subjectType;
    }

    private String small_pic;
    private int statCode;
    private int subjectType;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public int getStatCode() {
        return statCode;
    }

    public void setStatCode(int statCode) {
        this.statCode = statCode;
    }

    @Override
    public String getMediaId() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        // The poster image is the small picture.
        return getSmall_pic();
    }

    @Override
    public String getDescription() {
        return getName();
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public int getCorner_type() {
        // Always 0, so item views fall to their default, transparent badge.
        return 0;
    }

    @Override
    public int getCid() {
        // Returns 0, not id; the subject's own id is available only through getId.
        return 0;
    }


    @Override
    public String getTime() {
        return null;
    }

    @Override
    public String getTimeOrTotalSet() {
        return null;
    }
    
    @Override
    public String getAlbumName() {
        return null;
    }

    @Override
    public SpannableString getNameColor() {
        return null;
    }
    
}
