package com.cybenia.tv.vod.lib.model;

/** The parameter JSON of a coming-soon subject entry. */
public class ComingSoonParameterModel {
    public String albumId;
    public int tvVerId;
    public String act;
    public String director;
    public String areaName;
    public String genreName;
    public String score;
    public String tvYear;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getTvVerId() {
        return tvVerId;
    }

    public void setTvVerId(int tvVerId) {
        this.tvVerId = tvVerId;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTvYear() {
        return tvYear;
    }

    public void setTvYear(String tvYear) {
        this.tvYear = tvYear;
    }
}
