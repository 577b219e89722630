/*
 * Collects the chosen filter values by category alias in insertion order. It turns them into
 * query-string text or into a line of display names resolved through CategoryData.
 */
package com.cybenia.vod.entity;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CategoryParams implements Serializable {

    private static final long serialVersionUID = -1161114919971971408L;

    /**
     * LinkedHashMap fixes the output order to insertion order; putting an alias again replaces its
     * value but keeps its first position.
     */
    public Map<String, String> cateAliasAndValue;

    public void fillCateAliasAndValue(String cateAlias, String cateValue) {
        if (cateAliasAndValue == null) {
            cateAliasAndValue = new LinkedHashMap<>();
        }
        // Null or empty aliases are dropped; a null value is still stored.
        if (!TextUtils.isEmpty(cateAlias)) {
            cateAliasAndValue.put(cateAlias, cateValue);
        }
    }

    /*
    *  填充Map<String, String> cateAliasAndValue后，
    *  调用getValueByAlias将返回对应的catevalue
    * */
    public String getValueByAlias(String key) {
        // Returns "" when the map is unset or empty, but null for an alias that was never put.
        return cateAliasAndValue != null && !cateAliasAndValue.isEmpty() ? cateAliasAndValue.get(key) : "";
    }

    /*
    * 填充Map<String, String> cateAliasAndValue后，
    * 调用getUrlAliasParams返回对应的请求参数
    * 如 &year=2016&area=19的形式
    * */
    public String getUrlAliasParams() {
        // Example: year→2016 then area→19 gives "&year=2016&area=19"; values are concatenated as
        // given, and a null value prints as "null".
        String ret = "";
        if (cateAliasAndValue != null && !cateAliasAndValue.isEmpty()) {
            Iterator<Map.Entry<String, String>> iter = cateAliasAndValue.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                ret += "&" + entry.getKey() + "=" + entry.getValue();
            }
        }
        return ret;
    }

    /*
        将已经选择的catevalue(displayValue)返回，如
        2016 美国 恐怖
    * */
    public String getSelectedCategorys(CategoryData categoryData) {
        String ret = "";

        if (categoryData != null) {
            if (categoryData.getCategorys() != null && categoryData.getCategorys().size() > 0) {
                if (cateAliasAndValue != null && !cateAliasAndValue.isEmpty()) {
                    Iterator<Map.Entry<String, String>> iter = cateAliasAndValue.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, String> entry = iter.next();
                        // Each entry adds its display value plus two spaces, so the result ends
                        // with spaces, and an alias with no match adds only the spaces.
                        ret += categoryData.getCateValueWithoutDefaultKey(entry.getKey(), entry.getValue()) + "  ";
                    }
                }
            }
        }
        Log.e("Category", ret);
        return ret;
    }
}
