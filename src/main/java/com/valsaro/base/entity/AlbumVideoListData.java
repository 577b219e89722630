/*
 * Accumulates paged results of an album's video list. Each page is merged in with append, which
 * overwrites the count, fee and size totals with the new page's values and adds its videos to the
 * end of the list. hasMore compares the total count with the number of items held.
 */
package com.valsaro.base.entity;

import com.valsaro.base.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public class AlbumVideoListData
{

	private int count;
	private int fee;
	private int size;
	private List<VideoItemWrapper> videos;
	public int page;
	public int pageSize;
	public long vid;
	
	/**
	 * Empties only the list and keeps count, so afterwards hasMore is true whenever count is above
	 * 0.
	 */
	public void clear() {
		if(videos!=null){
			videos.clear();
		}
	}
	
	public synchronized void append(AlbumVideoListData wrapper) {
		if (wrapper == null) {
			return;
		}
		count = wrapper.count;
		fee = wrapper.fee;
		size = wrapper.size;
		addAll(wrapper.videos);
	}
	
	public synchronized void addAll(List<VideoItemWrapper> videos2) {
		if(videos ==null){
			videos = new ArrayList<VideoItemWrapper>();
		}
		
		if (videos2 != null) {
			videos.addAll(videos2);
		}
	}
	
	public boolean hasMore(){
		LogManager.d("controllerwindow", "hasMore?"+getCount()+",size:"+getListSize());
		// E.g. count 25 with 20 loaded gives true; once all 25 are loaded it gives false.
		return getCount()>getListSize();
	}
	
	
	public int getListSize(){
		 return videos==null?0:videos.size();
	}
	
	public AlbumVideo getVideoAt(int position){
		if (getListSize() <= 0 || position < 0 || position >= getListSize()) {
			return null;
		} else {
			VideoItemWrapper wrapper = videos.get(position);
			return wrapper==null?null:wrapper.getMap();
		}
	}

	/**
	 * Linear scan that returns the first video whose vid matches, skipping null wrappers and null
	 * videos; an id of 0 or below returns null at once.
	 */
	public AlbumVideo getVideoByid(long id){
		if (getListSize() <= 0 || id<=0) {
			return null;
		} else {
			long videoId = -1;
			AlbumVideo video = null;
			for (VideoItemWrapper wrapper : videos) {
				video = wrapper==null?null:wrapper.getMap();
				if (video != null) {
					videoId = video.getVid();
					if (videoId == id) {
						return video;
					}
				}
			}
		}
		return null;
	}

	public int getSize() {
		return size;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getCount() {
		return count;
	}

	public List<VideoItemWrapper> getVideos() {
		return videos;
	}

	public static class VideoItemWrapper {
		private AlbumVideo map;

		public AlbumVideo getMap() {
			return map;
		}
	}

}
