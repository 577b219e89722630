/*
 * Adds three read-only paging counters to the common sub-response base: a total, a page size and a
 * page number. Subclasses such as the record roots add their own lists to these counters.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class CloudRecordRoot extends CommonUserCenterSubResponse {
    
    private int total;
    private int page_size;
    private int page_no;
    
    public int getTotal() {
        return total;
    }
    
    public int getPage_size() {
        return page_size;
    }

    public int getPage_no() {
        return page_no;
    }
    
}
