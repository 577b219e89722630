/*
 * Holds one page of results: a status, a message, and a Data block with page, pageSize and a list
 * of Result entries. Result is declared beside Data rather than inside it. Each Result carries an
 * id, a name, a picture URL, and fee, corner and category codes.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.ArrayList;

public class FirstLook {
    public int status;
    public String message;
    public Data data;

    public static class Data {
        public int page;
        public int pageSize;
        public ArrayList<Result> result;

    }

    public static class Result {
        public int id;
        public String tvVerPic;
        public int ottFee;//付费状态
        public int tvIsFee;
        public int cornerType;//角标
        public String tvName;//名称
        public int cateCode;//TV节目类型
    }
}
