/*
 * Holds one filter category: its name, alias, default key and current value, plus parallel lists
 * of search keys and display values. Lookups find a key's index in searchKeys and read cateValues
 * at that same index, so the two lists must stay aligned. A miss yields -1 or an empty string,
 * never an exception.
 */
package com.cybenia.vod.entity;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    private static final long serialVersionUID = 8949715384357222543L;

    private String cateName;

    private String cateAlias;

    private String defaultKeys;

    private List<String> cateValues;

    private List<String> searchKeys;

    private String currentValue;

    public String getCurrentValue() {
        return currentValue;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateAlias() {
        return cateAlias;
    }

    public List<String> getCateValues() {
        return cateValues;
    }

    public List<String> getCateSearchKeys() {
        return searchKeys;
    }

    public String getDefaultKey() {
        return defaultKeys;
    }

    /**
     * Both return "" or -1 when no default key is set, because the lookups treat a null key as a
     * miss.
     */
    public String getDefaultDisplayValue() {
        return getDisplayValue(defaultKeys);
    }

    public int getDefaultKeyIndex() {
        return getKeyIndex(defaultKeys);
    }

    /**
     * Example: with searchKeys [a, b] and cateValues [All, B], key b gives index 1 and returns B,
     * while key c gives -1 and returns "". An index past the end of cateValues also returns "".
     */
    public String getDisplayValue(String key) {
        if (key == null || searchKeys == null || cateValues == null) {
            return "";
        } else {
            int index = getKeyIndex(key);
            if (index != -1 && index < cateValues.size()) {
                return cateValues.get(index);
            } else {
                return "";
            }
        }
    }

    /*
    *  when key.equals(defaultKeys) && defaultKeys.equals(""),
    *  return ""
    * */
    public String getDisplayValueWithoutDefaultKey(String key) {
        // Differs from getDisplayValue only when the default key is "" and key equals it: that
        // case returns "" instead of the mapped value. A null defaultKeys never matches, since
        // key.equals(null) is false.
        if (key == null
                || (key.equals(defaultKeys) && defaultKeys.equals(""))
                || searchKeys == null
                || cateValues == null) {
            return "";
        } else {
            int index = getKeyIndex(key);
            if (index != -1 && index < cateValues.size()) {
                return cateValues.get(index);
            } else {
                return "";
            }
        }
    }

    /**
     * Uses equals, so matching is case-sensitive; with duplicate keys, the first position wins.
     */
    public int getKeyIndex(String key) {
        if (key == null) {
            return -1;
        } else {
            if (searchKeys != null && searchKeys.contains(key)) {
                return searchKeys.indexOf(key);
            } else {
                return -1;
            }
        }
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateAlias(String cateAlias) {
        this.cateAlias = cateAlias;
    }

    public void setCateValues(List<String> cateValues) {
        this.cateValues = cateValues;
    }

    public void setSearchKeys(List<String> searchKeys) {
        this.searchKeys = searchKeys;
    }

    public void setDefaultKey(String defaultKey) {
        this.defaultKeys = defaultKey;
    }

}
