package com.calmelia.tv.widgets.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies a wheel with an item count and item views. The registered DataSetObserver instances are
 * how the wheel learns that the data changed.
 */
public interface WheelViewAdapter {
	/**
	 * 锟斤拷取item锟斤拷目
	 * @return
	 */
	public int getItemsCount();
	
	/**
	 * 锟斤拷取锟斤拷锟姐当前位锟斤拷item锟斤拷图锟斤拷
	 * @param index 锟斤拷锟姐当前锟斤拷position
	 * @param convertView 锟斤拷锟姐当前position锟斤拷锟斤拷View, 锟斤拷锟斤拷为锟斤拷, 锟斤拷锟斤拷锟脚癸拷锟斤拷锟饺ワ拷锟街拷锟斤拷榭眨拷锟斤拷锟斤拷锟斤拷锟斤拷照锟絧osition去锟斤拷取item
	 * @param parent 锟斤拷应的Viewgroup
	 * @return 锟斤拷position锟斤拷应的item锟斤拷图锟斤拷
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * 锟斤拷取锟斤拷锟斤拷item锟斤拷图锟斤拷
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * 注锟斤拷一锟斤拷锟斤拷锟斤拷观锟斤拷锟斤拷
	 * @param observer
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 去注锟斤拷一锟斤拷锟斤拷锟斤拷观锟斤拷锟斤拷
	 * @param observer
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
