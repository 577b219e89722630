/*
 * VR search response: a status and a SearchVrData holding a count and a list of SearchVrItem
 * entries, each carrying album, video and uploader fields behind getters. Both nested types are
 * inner classes that implement Serializable, so each instance keeps a reference to its enclosing
 * object, and serializing an item also writes that enclosing chain. Inside this file only the
 * title constructor assigns a field.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

public class SearchVr extends BaseSearch implements Serializable {
	private SearchVrData data;
	private int status;

	public SearchVrData getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public class SearchVrData implements Serializable {
		private int count;
		public List<SearchVrItem> albums;

		public List<SearchVrItem> getAlbums() {
			return this.albums;
		}

		public int getCount() {
			return this.count;
		}

		/**
		 * tvIsFee is a String here, whereas the album search item stores it as an int.
		 */
		public class SearchVrItem implements Serializable {
			private int album_id;
			private long cid;
			private String big_pic;
			private long play_count;
			private long play_order;
			private long play_time_second;
			private long total_episode;
			private int tv_type;
			private String tvIsFee;
			private String ottFee;
			private String cornerType;
			private boolean is_pgc_video;
			private long video_id;
			private String video_title;
			private String user_name;

			public SearchVrItem() {

			}

			/**
			 * Sets only video_title; ids stay 0, is_pgc_video false and other strings null.
			 */
			public SearchVrItem(String title) {
				video_title = title;
			}

			public int getAlbumId() {
				return album_id;
			}

			public long getCId() {
				return cid;
			}

			public String getBigPic() {
				return big_pic;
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

			public long getTotalEpisode() {
				return total_episode;
			}

			public int getTvType() {
				return tv_type;
			}

			public String getTvIsFee() {
				return tvIsFee;
			}

			public String getOttFee() {
				return ottFee;
			}

			public String getCornerType() {
				return cornerType;
			}

			public boolean getIsPgcVideo() {
				return is_pgc_video;
			}

			public long getVideoId() {
				return video_id;
			}

			public String getVideoTitle() {
				return video_title;
			}

			public String getUserName() {
				return user_name;
			}

			/**
			 * Emits every field in declaration order as "name = value, \t" pairs, ending with a
			 * newline; an item with video_id 9 and is_pgc_video true contains "is_pgc_video =
			 * true, \tvideo_id = 9, \t".
			 */
			@Override
			public String toString() {
				String playerData = "";
				playerData += "album_id = " + album_id + ", \t";
				playerData += "cid = " + cid + ", \t";
				playerData += "big_pic = " + big_pic + ", \t";
				playerData += "play_count = " + play_count + ", \t";
				playerData += "play_order = " + play_order + ", \t";
				playerData += "play_time_second = " + play_time_second + ", \t";
				playerData += "total_episode = " + total_episode + ", \t";
				playerData += "tv_type = " + tv_type + ", \t";
				playerData += "tvIsFee = " + tvIsFee + ", \t";
				playerData += "ottFee = " + ottFee + ", \t";
				playerData += "cornerType = " + cornerType + ", \t";
				playerData += "is_pgc_video = " + is_pgc_video + ", \t";
				playerData += "video_id = " + video_id + ", \t";
				playerData += "video_title = " + video_title + ", \t";
				playerData += "user_name = " + user_name + "\n";
				return playerData;
			}
		}
	}
}
