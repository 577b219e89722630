/*
 * Lists filter categories. Each DataEntity has an alias, a channel code, a default key, a name and
 * cateValues entries that pair a cateValue string with a searchKey string. All fields are public
 * and read null or 0 when absent.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class FilterBean {

    public int status;
    public String message;
    public List<DataEntity> data;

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
