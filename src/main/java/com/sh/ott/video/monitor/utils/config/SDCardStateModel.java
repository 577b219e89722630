/*
 * Plain holder for storage state: available size, total size and a path. The defaults -1 and ""
 * stand for values that have not been filled in.
 */
package com.sh.ott.video.monitor.utils.config;

public class SDCardStateModel {
    private long blockavailableSize = -1;
    private long bookTotalSize = -1;
    private String sdPath = "";

    public long getBlockavailableSize() {
        return blockavailableSize;
    }

    public long getBookTotalSize() {
        return bookTotalSize;
    }

    public String getSdPath() {
        return sdPath;
    }

    public void setBlockavailableSize(long blockavailableSize) {
        this.blockavailableSize = blockavailableSize;
    }

    public void setBookTotalSize(long bookTotalSize) {
        this.bookTotalSize = bookTotalSize;
    }

    public void setSdPath(String sdPath) {
        this.sdPath = sdPath;
    }
}
