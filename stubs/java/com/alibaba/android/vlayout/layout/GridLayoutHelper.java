/*
 * Stand-in for vlayout's GridLayoutHelper (com.alibaba.android.vlayout is not served), written
 * from the app's calls: a section laid out in spanCount columns with gaps; with autoExpand the
 * items of an incomplete last row share its whole width.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;
    private int hGap;
    private int vGap;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    protected int columns() {
        return spanCount;
    }

    @Override
    protected int hGap() {
        return hGap;
    }

    @Override
    protected int vGap() {
        return vGap;
    }

    @Override
    protected int rowSizeAt(int offset) {
        int lastRowStart = (getItemCount() - 1) / spanCount * spanCount;
        if (autoExpand && offset >= lastRowStart) {
            return getItemCount() - lastRowStart;
        }
        return spanCount;
    }
}
