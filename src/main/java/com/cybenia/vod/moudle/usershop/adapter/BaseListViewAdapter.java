/*
 * A generic list adapter that keeps its items in an in-memory list and calls notifyDataSetChanged
 * after every add or clear, so attached list views redraw. Subclasses supply row views, since
 * getView here returns null. totalCount is separate from the list size: callers set it,
 * clearVideos resets it to 0, and nothing else here changes it.
 */
package com.cybenia.vod.moudle.usershop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListViewAdapter<E> extends BaseAdapter {

	protected final Context mContext;
	protected List<E> mVideos;	

	private int totalCount = 0;
	
	public BaseListViewAdapter(Context context) {
		// The adapter holds the application context rather than the caller's, so it does not keep
		// an Activity alive.
		this.mContext = context.getApplicationContext();
		mVideos = new ArrayList<E>();
	}

	public List<E> getVideos() {
		return mVideos;
	}

	public void addVideos(List<E> mList) {
		mVideos.addAll(mList);
		notifyDataSetChanged();
	}
	
	public void addVideo(E video) {
        mVideos.add(video);
        notifyDataSetChanged();
    }
	
	public void addVideoInFront(E video) {
		// The new order is built in a temporary list, then mVideos is refilled in place so the
		// same list instance returned by getVideos stays current. For example, [b, c] plus a gives
		// [a, b, c].
		List<E> tmp = new ArrayList<E>();
		tmp.add(video);
		tmp.addAll(mVideos);
		mVideos.clear();
		mVideos.addAll(tmp);
		notifyDataSetChanged();
	}

	public void addVideosInFront(List<E> video) {
		List<E> tmp = new ArrayList<E>();
		tmp.addAll(video);
		tmp.addAll(mVideos);
		mVideos.clear();
		mVideos.addAll(tmp);
		notifyDataSetChanged();
	}
	
	public void clearVideos() {

		mVideos.clear();

		totalCount = 0;
		notifyDataSetChanged();

		
	}
	
	public int getTotalCount() {
        return totalCount;
    }
    
    public void setTotalCount(int count) {
        this.totalCount = count;
    }
    
	//如果 = null 则getCount() == 0
	@Override
	public int getCount() {
		return (mVideos == null) ? 0 : mVideos.size();
	}

	@Override
	public Object getItem(int position) {
		return mVideos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item's position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
