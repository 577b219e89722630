/*
 * A generic ArrayList that also tracks a play cursor (playOrder) and paging counters for a list
 * that is loaded page by page. get, getCurrentItem, getNextItem and getPreviousItem move the
 * cursor. The direction of next and previous depends on playOrderType: 0 steps upward, and any
 * other value steps downward. getTotal never reports fewer than the elements actually held, and
 * clear resets the counters and the cursor along with the elements.
 */
package com.valsaro.base.manager.datasource;

import java.util.ArrayList;

public class PlayList<T> extends ArrayList<T> {

    /**
     * Only this value means upward order. Every other playOrderType reverses next and previous and
     * changes how leftOver counts.
     */
    private static final int ORDER_NORMAL = 0;
    
    private static final long serialVersionUID = 1L;
    private int currentPage;
    private int pageSize;
    private int total;
    /**
     * -1 means no element has been read yet.
     */
    private int playOrder = -1;
    private int playOrderType;

    @Override
    public T get(int index) {
        // Reading an element moves the cursor to it, unless the stored element is null. An
        // out-of-range index throws from ArrayList before the cursor changes.
        T ret = super.get(index);
        if(ret != null){
            playOrder = index;
        }
        return ret;
    }

    /**
     * True for an empty list, or while fewer elements are loaded than the total: for example, a
     * size of 20 and a total of 50 gives true.
     */
    public boolean needLoadMore() {
        return size() == 0 || size() < getTotal();
    }

    public int leftOver() {
        // Upward order counts the elements after the cursor: with a size of 10 and a cursor of 3,
        // the result is 6. Reversed order returns the cursor itself, which is the number of
        // elements before it.
        return (playOrderType == ORDER_NORMAL) ? (size() - 1 - playOrder) : playOrder;
    }

    public boolean hasNext() {
        int next = getNextIndex();
        return (next >= 0 && next < size()) ? true : false;
    }

    public boolean hasPreviouse() {
        int previous = getPreviousIndex();
        return (previous >= 0 && previous < size()) ? true : false;
    }

    /**
     * A negative cursor is treated as 0, so the first call returns the first element. On an empty
     * list, the result is null and the cursor is left unchanged.
     */
    public T getCurrentItem() {
        T item = null;
        int playOrderTmp = playOrder;
        if (playOrderTmp < 0) {
            playOrderTmp = 0;
        }
        if (playOrderTmp >= 0 && playOrderTmp < size()) {
            playOrder = playOrderTmp;
            item = get(playOrderTmp);
        }
        return item;
    }
    
    @Override
    public void clear() {
        // The counters and the cursor are reset before the elements are removed, so a reused list
        // starts again at -1 with a total of 0.
        currentPage = 0;
        setPlayOrder(-1);
        setTotal(0);
        super.clear();
    }
    
    public T getPreviousItem() {
        T item = null;
        int previous = getPreviousIndex();
        if (previous >= 0 && previous < size()) {
            playOrder = previous;
            item = get(playOrder);
        }
        return item;
    }

    public int getPreviousIndex() {
        // With the cursor at 4, previous is 3 in upward order and 5 in reversed order.
        // getNextIndex mirrors this, and callers must check the range themselves.
        return (playOrderType == ORDER_NORMAL) ? (playOrder - 1) : (playOrder + 1);
    }

    public int getNextIndex() {
        return (playOrderType == ORDER_NORMAL) ? (playOrder + 1) : (playOrder - 1);
    }

    public T getNextItem() {
        T item = null;
        int next = getNextIndex();
        if (next >= 0 && next < size()) {
            playOrder = next;
            item = get(playOrder);
        }
        return item;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        // Returns the larger of the element count and the stored total: a stored total of 0 with
        // 15 elements gives 15.
        int sizeTmp = size();
        return sizeTmp > total ? sizeTmp : total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPlayOrder() {
        return playOrder;
    }

    public void setPlayOrder(int playOrder) {
        this.playOrder = playOrder;
    }

    public int getPlayOrderType() {
        return playOrderType;
    }

    public void setPlayOrderType(int playOrderType) {
        this.playOrderType = playOrderType;
    }
}
