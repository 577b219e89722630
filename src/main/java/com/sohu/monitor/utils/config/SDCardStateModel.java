/*
 * Mutable holder for an SD card path and two size values, filled through setters with no checks on
 * what is stored.
 */
package com.sohu.monitor.utils.config;

public class SDCardStateModel
{
    private String sdPath;
    
    private long bookTotalSize;
    
    private long blockavailableSize;
    
    /**
     * An empty path and -1 for both sizes let callers tell a model that was never filled from one
     * holding real values.
     */
    public SDCardStateModel()
    {
        
        sdPath = "";
        bookTotalSize = -1;
        blockavailableSize = -1;
    }
    
    public long getBlockavailableSize()
    {
        return blockavailableSize;
    }
    
    public long getBookTotalSize()
    {
        return bookTotalSize;
    }
    
    public String getSdPath()
    {
        return sdPath;
    }
    
    public void setBlockavailableSize(long blockavailableSize)
    {
        this.blockavailableSize = blockavailableSize;
    }
    
    public void setBookTotalSize(long bookTotalSize)
    {
        this.bookTotalSize = bookTotalSize;
    }
    
    public void setSdPath(String sdPath)
    {
        this.sdPath = sdPath;
    }
    
}
