/*
 * Holds the category list for a catalog code and resolves a display value from an alias and a key.
 * It finds the first Category whose alias equals the given alias and hands the key lookup to it.
 * An empty alias, an empty list or no alias match returns "".
 */
package com.cybenia.vod.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CategoryData implements Serializable {

    private static final long serialVersionUID = 3986193894115577707L;

    private int cateCode;

    private int ugc;

    private List<Category> categorys;

    public List<Category> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    public int getCateCode() {
        return cateCode;
    }

    public int getUgc() {
        return ugc;
    }

    /**
     * Only the first matching Category is consulted, even when its lookup returns "".
     */
    public String getCateValue(String aliasName, String key) {
        if (TextUtils.isEmpty(aliasName)) {
            return "";
        } else {
            if (categorys != null && categorys.size() > 0) {
                for (Category category : categorys) {
                    if (aliasName.equals(category.getCateAlias())) {
                        return category.getDisplayValue(key);
                    }
                }
            }
            return "";
        }
    }

    /**
     * Same search, but a key equal to an empty default key maps to "" rather than its value.
     */
    public String getCateValueWithoutDefaultKey(String aliasName, String key) {
        if (TextUtils.isEmpty(aliasName)) {
            return "";
        } else {
            if (categorys != null && categorys.size() > 0) {
                for (Category category : categorys) {
                    if (aliasName.equals(category.getCateAlias())) {
                        return category.getDisplayValueWithoutDefaultKey(key);
                    }
                }
            }
            return "";
        }
    }

}
