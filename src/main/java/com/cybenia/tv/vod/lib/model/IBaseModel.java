package com.cybenia.tv.vod.lib.model;

/** Marker of the replies that model callbacks hand on. */
public interface IBaseModel {
}
