/*
 * Stores string content per URL on disk through DiskLruCache, keyed by the file name generator's
 * output for the URL. Each entry holds two values: the save time in milliseconds as text, and the
 * content. getInstance builds one process-wide instance with a 10 MB limit, trying the individual
 * cache directory first and the reserve directory second. It then stores the reserve directory so
 * clear() can reopen there if reopening the original fails.
 */
package com.cybenia.vod.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.calmelia.tv.util.log.LogManager;

import java.io.File;
import java.io.IOException;

public class DataLruDiscCache implements DataDiscCacheAware {
	private static final long DEFAULT_CACHE_SIZE = 10 * 1024 * 1024;
	private static final int DEFAULT_APP_VERSION = 1;
	private static final int DEFAULT_CACHE_FILE_COUNT = 0;
	private static final int INT_MODIFIED_SINCE = 0;
	private static final int INT_ENTRY = 1;
	/**
	 * Index 0 holds the save time and index 1 the content, so the cache is opened with two values
	 * per entry.
	 */
	private static final int DEFAULT_VALUE_COUNT = INT_ENTRY + 1; /* save modified_since time and entity. */
	private static final String ERROR_ARG_NULL = " argument must be not null";
	private static final String ERROR_ARG_NEGATIVE = " argument must be positive number";
	private static DataLruDiscCache mDataLruDiscCache;

	protected final FileNameGenerator fileNameGenerator;
	private DiskLruCache cache;
	private File reserveCacheDir;

	public DataLruDiscCache(File cacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize) {
		this(cacheDir, fileNameGenerator, cacheMaxSize, DEFAULT_CACHE_FILE_COUNT);
	}

	public DataLruDiscCache(File cacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize,
							int cacheMaxFileCount) {
		if (cacheDir == null) {
			throw new IllegalArgumentException("cacheDir" + ERROR_ARG_NULL);
		}
		if (cacheMaxSize < 0) {
			throw new IllegalArgumentException("cacheMaxSize" + ERROR_ARG_NEGATIVE);
		}
		if (cacheMaxFileCount < 0) {
			throw new IllegalArgumentException("cacheMaxFileCount" + ERROR_ARG_NEGATIVE);
		}
		if (fileNameGenerator == null) {
			throw new IllegalArgumentException("fileNameGenerator" + ERROR_ARG_NULL);
		}

		// A zero limit means unlimited and becomes the largest value of its type.
		if (cacheMaxSize == 0) {
			cacheMaxSize = Long.MAX_VALUE;
		}
		if (cacheMaxFileCount == 0) {
			cacheMaxFileCount = Integer.MAX_VALUE;
		}

		this.fileNameGenerator = fileNameGenerator;
		// The reserveCacheDir field is still null while the constructor runs, so a failed open
		// here has no fallback and throws.
		initCache(cacheDir, reserveCacheDir, cacheMaxSize, cacheMaxFileCount);
	}

	private void initCache(File cacheDir, File reserveCacheDir, long cacheMaxSize, int cacheMaxFileCount) {
		try {
			// The file-count limit is not enforced by this DiskLruCache; only the size limit is.
			cache = DiskLruCache.open(cacheDir, DEFAULT_APP_VERSION, DEFAULT_VALUE_COUNT, cacheMaxSize);
		} catch (IOException e) {
			LogManager.e(e.getMessage());
			// Retry once in the reserve directory, passing null so the recursion stops after that
			// attempt.
			if (reserveCacheDir != null) {
				initCache(reserveCacheDir, null, cacheMaxSize, cacheMaxFileCount);
			}
			if (cache == null) {
				throw new RuntimeException("Can't initialize disk cache", e);
			}
		}
	}

	public static synchronized DataLruDiscCache getInstance(Context context) {
		if (mDataLruDiscCache == null) {
			File reserveCacheDir = DataCacheConfiguration.createReserveDiskCacheDir(context);
			try {
				mDataLruDiscCache = new DataLruDiscCache(DataCacheConfiguration.getIndividualCacheDirectory(context),
						DataCacheConfiguration.createFileNameGenerator(), DEFAULT_CACHE_SIZE, DEFAULT_CACHE_FILE_COUNT);
			} catch (RuntimeException e) {
				// With no reserve directory the constructor's failure is rethrown; otherwise a
				// second instance is built there.
				if (reserveCacheDir == null) {
					throw e;
				}
				mDataLruDiscCache = new DataLruDiscCache(reserveCacheDir,
						DataCacheConfiguration.createFileNameGenerator(), DEFAULT_CACHE_SIZE, DEFAULT_CACHE_FILE_COUNT);
			}
			mDataLruDiscCache.setReserveCacheDir(reserveCacheDir);
		}
		return mDataLruDiscCache;
	}

	@Override
	public File getDirectory() {
		return cache.getDirectory();
	}

	@Override
	public String get(String url) {
		DiskLruCache.Snapshot snapshot = null;
		try {
			// A miss returns an empty string rather than null, as does a read error.
			String returnEntry = "";
			snapshot = cache.get(getKey(url));
			if (snapshot != null) {
				returnEntry = snapshot.getString(INT_ENTRY);
			}
			return returnEntry;
		} catch (IOException e) {
			LogManager.e(e.getMessage());
			return "";
		} finally {
			// Closing the snapshot releases its open file streams on every path.
			if (snapshot != null) {
				snapshot.close();
			}
		}
	}

	@Override
	public boolean save(String url, String content) throws IOException {
		DiskLruCache.Editor editor = cache.edit(getKey(url));
		// DiskLruCache hands out no editor while another edit of the same key is open.
		if (editor == null) {
			return false;
		}
		// Both values are set before commit, since a new entry missing a value fails to commit.
		editor.set(INT_MODIFIED_SINCE, String.valueOf(System.currentTimeMillis()));
		editor.set(INT_ENTRY, content);
		editor.commit();
		return true;
	}

	@Override
	public boolean remove(String url) {
		try {
			return cache.remove(getKey(url));
		} catch (IOException e) {
			LogManager.e(e.getMessage());
			return false;
		}
	}

	@Override
	public void close() {
		try {
			cache.close();
		} catch (IOException e) {
			LogManager.e(e.getMessage());
		}
		// The instance can't be used after close, because every method goes through cache.
		cache = null;
	}

	@Override
	public void clear() {
		try {
			cache.delete();
		} catch (IOException e) {
			LogManager.e(e.getMessage());
		} finally {
			// Reopens the same directory with the same size limit so the instance stays usable
			// after its files are removed.
			initCache(cache.getDirectory(), reserveCacheDir, cache.getMaxSize(), Integer.MAX_VALUE);
		}
	}

	private String getKey(String url) {
		// With HashCodeFileNameGenerator the key is the URL's hash code as text, e.g. "a" gives
		// "97".
		return fileNameGenerator.generate(url);
	}

	public void setReserveCacheDir(File reserveCacheDir) {
		this.reserveCacheDir = reserveCacheDir;
	}

	public File getReserveCacheDir() {
		return reserveCacheDir;
	}
}
