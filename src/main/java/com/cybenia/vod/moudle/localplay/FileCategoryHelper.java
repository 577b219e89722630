/*
 * Chooses an extension filter for the current media category and stores it in a static map that
 * every instance shares. setCurCategory records the category and rebuilds its filter; choosing
 * Video also installs a subtitle filter. getFilter returns null until setCurCategory has run for
 * the category asked for.
 */
package com.cybenia.vod.moudle.localplay;

import java.io.FilenameFilter;
import java.util.HashMap;

public class FileCategoryHelper {

	public enum FileCategory {
		Music, Video, Picture, Subtitle
	}

	private static String[] PIC_EXTS = new String[] { "jpg", "jpeg", "png",
			"gif", "bmp" };
	private static String[] MUSIC_EXTS = new String[] { "mp1", "mp2", "mp3",
			"wma", "wav", "ape", "ogg", "flac", "aac", "ac3", "dts", "midi",
			"aiff", "mka", "m4a", "ra", "rm" };
	private static String[] VIDEO_EXTS = new String[] { "avi", "rmvb", "rm",
			"wmv", "ts", "mpeg", "mp4", "mov", "m4v", "asf", "f4v", "m2ts",
			"mkv", "flv", "m2t", "mts", "3gp", "3g2", "m1v", "m2v", "vob",
			"dat", "tp", "trp", "m2p" };
	private static String[] VIDEO_SUBTITLE_EXTS = new String[] { "srt"};

	public static HashMap<FileCategory, FilenameExtFilter> filters = new HashMap<FileCategory, FilenameExtFilter>();

	private FileCategory mCategory;

	// 返回当前的种类
	public FileCategory getCurCategory() {
		return mCategory;
	}

	// 设定当前种类
	public void setCurCategory(FileCategory c) {
		mCategory = c;
		if (filters.containsKey(c)) {
			filters.remove(c);
		}
		// Passing Subtitle removes its filter and adds none, so getFilter(Subtitle) returns null
		// until Video is set again.
		switch (c) {
		case Music:
			filters.put(c, new FilenameExtFilter(MUSIC_EXTS));
			break;
		case Video:
			filters.put(c, new FilenameExtFilter(VIDEO_EXTS));
			// Filtering subtitles depends on this step, because Video is the only case that adds a
			// Subtitle entry.
			filters.put(FileCategory.Subtitle, new FilenameExtFilter(VIDEO_SUBTITLE_EXTS));
			break;
		case Picture:
			filters.put(c, new FilenameExtFilter(PIC_EXTS));
			break;
		}
	}

	public FilenameFilter getFilter() {
		return filters.get(mCategory);
	}

	public FilenameFilter getFilter(FileCategory category) {
		return filters.get(category);
	}
}
