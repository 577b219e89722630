/*
 * Holds filter options: each DataEntity pairs a name, alias and default key with a list of
 * cateValue and searchKey pairs. All fields are public and nothing here checks them.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class FilterBean {

    public List<DataEntity> data;
    public String message;
    public int status;

    public static class DataEntity {
        public String alias;
        public int channelCatecode;
        public String defaultKey;
        public String name;
        public List<CateValuesEntity> cateValues;

        public static class CateValuesEntity {
            public String cateValue;
            public String searchKey;
        }
    }
}
