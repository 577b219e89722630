package com.cybenia.vod.cache;

import java.io.File;
import java.io.IOException;

/**
 * Disk cache of string content keyed by URL. The instances DataCacheConfiguration hands out come
 * from getInstance factories, so close() and clear() act on a cache that other callers may hold.
 */
public interface DataDiscCacheAware {
	/**
	 * Returns root directory of disc cache
	 */
	File getDirectory();

	/**
	 * Returns cached content
	 * 
	 * @param url
	 *            Original URI
	 * @return Cached content for the URI
	 */
	String get(String url);

	/**
	 * Saves content in disc cache.
	 * 
	 * @param url
	 *            Original URI
	 * @param content
	 *            Content to save
	 * @return <b>true</b> - if content was saved successfully;
	 *         <b>false</b> - if content wasn't saved in disc cache for some reason
	 * @throws IOException
	 */
	boolean save(String url, String content) throws IOException;

	/**
	 * Removes cached content associated with incoming URI
	 * 
	 * @param url
	 *            Original URI
	 * @return <b>true</b> - if content is deleted successfully; <b>false</b>
	 *         - if incoming URI doesn't match to any entry or it isn't
	 *         deleted for some reason
	 */
	boolean remove(String url);

	/** Closes disk cache, release resources. */
	void close();

	/** Clears disk cache */
	void clear();
}
