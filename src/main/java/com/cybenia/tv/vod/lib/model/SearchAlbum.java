/*
 * Album search result: a status plus a SearchAlbumData holding a count and a list of
 * SearchAlbumItem entries, each exposing its fields through read-only getters. SearchAlbumData and
 * SearchAlbumItem are inner rather than static classes, so every instance holds a reference to its
 * enclosing object and must be created through one. Inside this file only the title constructor
 * assigns a field, so all other values have to come from outside the class's own code.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Search Album Item Bean
 * 
 */
public class SearchAlbum extends BaseSearch implements Serializable {
	private SearchAlbumData data;
	private int status;

	public SearchAlbumData getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * albums is public while count is private with a getter, so callers can read or replace the
	 * list directly.
	 */
	public class SearchAlbumData {
		private int count;
		public List<SearchAlbumItem> albums;

		public List<SearchAlbumItem> getAlbums() {
			return this.albums;
		}

		public int getCount() {
			return this.count;
		}

		public class SearchAlbumItem {
			private int album_id;
			private String album_title;
			private String cornerType;
			private String ottFee;
			private long cid;
			private String pic_480_660;
			private String pic_640_480;
			private long play_count;
			private long play_order;
			private long play_time_second;
			private String show_date;
			private long total_episode;
			private int tvIsFee;
			private int tv_type;

			public SearchAlbumItem() {

			}

			/**
			 * Sets only the title; every other field keeps its default of 0 or null.
			 */
			public SearchAlbumItem(String title) {
				album_title = title;
			}

			public int getAlbumId() {
				return album_id;
			}

			public String getAlbumTitle() {
				return album_title;
			}

			public long getCId() {
				return cid;
			}

			public String getCornerType() {
				return cornerType;
			}

			public String getOttFee() {
				return ottFee;
			}

			public String getPic_480_660() {
				return pic_480_660;
			}

			public String getPic_640_480() {
				return pic_640_480;
			}

			public long getPlayCount() {
				return play_count;
			}

			public long getPlayOrder() {
				return play_order;
			}

			public long getPlayTimeSecond() {
				return play_time_second;
			}

			public String getShowDate() {
				return show_date;
			}

			public long getTotalEpisode() {
				return total_episode;
			}

			public int getTvIsFee() {
				return tvIsFee;
			}

			public int getTvType() {
				return tv_type;
			}

			/**
			 * Builds one line of "name = value" pairs joined by a comma and tab, ending in a
			 * newline; with album_id 5 and a null title it starts "album_id = 5, \talbum_title =
			 * null, \t". The field order differs from declaration order.
			 */
			@Override
			public String toString() {
				String playerData = "";
				playerData += "album_id = " + album_id + ", \t";
				playerData += "album_title = " + album_title + ", \t";
				playerData += "cid = " + cid + ", \t";
				playerData += "pic_480_660 = " + pic_480_660 + ", \t";
				playerData += "pic_640_480 = " + pic_640_480 + ", \t";
				playerData += "play_count = " + play_count + ", \t";
				playerData += "play_order = " + play_order + ", \t";
				playerData += "play_time_second = " + play_time_second + ", \t";
				playerData += "show_date = " + show_date + ", \t";
				playerData += "total_episode = " + total_episode + ", \t";
				playerData += "tvIsFee = " + tvIsFee + ", \t";
				playerData += "ottFee = " + ottFee + ", \t";
				playerData += "cornerType = " + cornerType + ", \t";
				playerData += "tv_type = " + tv_type + "\n";
				return playerData;
			}
		}
	}
}
