/*
 * Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout is not served), written from
 * the app's calls: one section of a VirtualLayoutManager list, covering a range of adapter
 * positions, with its margins. VirtualLayoutManager lays the sections out.
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    private Range<Integer> range;
    private int itemCount;
    private int zIndex;
    int marginLeft;
    int marginTop;
    int marginRight;
    int marginBottom;

    public Range<Integer> getRange() {
        return range;
    }

    public void setRange(int start, int end) {
        range = Range.create(start, end);
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /** Number of columns the section lays its items in. */
    protected int columns() {
        return 1;
    }

    /** Horizontal and vertical gaps between the section's items. */
    protected int hGap() {
        return 0;
    }

    protected int vGap() {
        return 0;
    }

    /** Number of items sharing the width of the row that holds the item at this offset. */
    protected int rowSizeAt(int offset) {
        return columns();
    }
}
