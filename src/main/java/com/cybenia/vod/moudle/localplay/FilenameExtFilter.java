/*
 * Accepts file names whose text after the last dot, lowercased, is in the extension set given at
 * construction, and rejects directories. Lookups use the lowercased extension but the stored
 * extensions are kept as given, so only lowercase entries can match.
 */
package com.cybenia.vod.moudle.localplay;

import com.calmelia.tv.util.log.LogManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashSet;

public class FilenameExtFilter implements FilenameFilter {
	private HashSet<String> mExts;
	
	public FilenameExtFilter(String[] exts) {
		mExts = new HashSet<String>();
		if (exts != null) {
			LogManager.d("PlayerLocal", "exts = "+ exts[0]);
			mExts.addAll(Arrays.asList(exts));
		}
	}

	public boolean contains(String ext) {
		return mExts.contains(ext.toLowerCase());
	}
	
	@Override
	public boolean accept(File dir, String filename) {
		LogManager.d("PlayerLocal", "filename = " + filename);
		boolean result = false;
		File file = new File(dir + File.separator + filename);
		LogManager.d("PlayerLocal", "filepath = "+file.getPath());
		if(!file.isDirectory()){
			// For example, "Song.Live.MP3" gives "MP3", which matches "mp3"; a name with no dot is
			// rejected.
			int dotposition = filename.lastIndexOf('.');
			if (dotposition != -1) {
				String ext = (String) filename.subSequence(dotposition + 1, filename.length());
				result = contains(ext.toLowerCase());
			}
		}
		return result;
	}
	
}
