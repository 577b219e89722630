package com.sohu.qianfanott.bean;

import java.util.List;

/**
 * One page of the user's bills: bonuses won (type 1) and cash withdrawn (type 2), coin in
 * hundredths.
 */
public class MoneyBillBean {
    private int currentPage;
    private int pageTotal;
    private List<Bill> list;

    public int getCurrentPage() {
        return currentPage;
    }

    /** Number of pages; the last page has currentPage == pageTotal. */
    public int getPageTotal() {
        return pageTotal;
    }

    public List<Bill> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "MoneyBillBean{currentPage=" + currentPage + ", list=" + list + "}";
    }

    public static class Bill {
        private int coin;
        private int type;
        private String name;
        private String createTime;
        private int status;

        public int getCoin() {
            return coin;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
