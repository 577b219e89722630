package com.cybenia.tv.vod.lib.model;

/** Posted when the desk (tab) manager changed the tabs, so the home screen reloads them. */
public class DeskManagerEvent {
}
