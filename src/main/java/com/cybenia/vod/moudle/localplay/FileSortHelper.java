package com.cybenia.vod.moudle.localplay;

import com.cybenia.vod.moudle.localplay.entity.ILocalFileItem;

import java.util.Comparator;
import java.util.HashMap;

public class FileSortHelper {

	public enum SortMethod {
		name, size, date, type
	}

	/**
	 * Raw Comparator keyed by SortMethod; the constructor fills every enum value, so getComparator
	 * never returns null.
	 */
	private HashMap<SortMethod, Comparator> mComparatorList;

	private Comparator cmpName = new FileComparator(SortMethod.name);
	private Comparator cmpSize = new FileComparator(SortMethod.size);
	private Comparator cmpDate = new FileComparator(SortMethod.date);
	private Comparator cmpType = new FileComparator(SortMethod.type);
	private SortMethod mSort = SortMethod.name;

	public FileSortHelper() {
		mComparatorList = new HashMap<FileSortHelper.SortMethod, Comparator>();
		mComparatorList.put(SortMethod.name, cmpName);
		mComparatorList.put(SortMethod.size, cmpSize);
		mComparatorList.put(SortMethod.date, cmpDate);
		mComparatorList.put(SortMethod.type, cmpType);
	}

	public void setSortMethog(SortMethod s) {
		mSort = s;
	}
	
	public SortMethod getSortMethod(){
		return this.mSort;
	}

	public Comparator getComparator() {
		return mComparatorList.get(mSort);
	}

	/**
	 * Only name ordering is real; every other method returns 0 for any pair, which treats all
	 * items as equal and keeps their existing order.
	 */
	private class FileComparator implements Comparator<ILocalFileItem> {

		private SortMethod sort;

		public FileComparator(SortMethod s) {
			sort = s;
		}

		// 目前只支持按名称排序，其他方式返回 0
		@Override
		public int compare(ILocalFileItem object1, ILocalFileItem object2) {
			// 0 is the default for size, date and type, so those comparators treat every pair
			// as equal.
			int result = 0;
			switch (sort) {
			case name:
				// Throws if either item has a null file name.
				result = object1.getFileName().compareToIgnoreCase(object2.getFileName());
				break;
			}
			return result;
		}
	}
}
