/*
 * Formats amounts given as digit strings of fen (hundredths of a yuan), and head counts, for
 * display. It works purely by slicing characters, so it never parses a number and accepts input of
 * any length. Each method returns a fixed fallback on null or empty input.
 */
package com.sohu.qianfanott.variety.utils;

import android.text.TextUtils;

public class ExamUtils {
    /**
     * 分转化为元,保留两位小数
     * 6--0.06
     */
    public static String moneyExchangeFen2Yuan(String moneyValue) {
        if (TextUtils.isEmpty(moneyValue)) {
            return "0.00";
        }
        // Inserts the decimal point two characters from the right and pads short input: "6"
        // becomes "0.06", "45" becomes "0.45" and "12345" becomes "123.45".
        final int length = moneyValue.length();
        switch (length) {
            case 1:
                return "0.0" + moneyValue;
            case 2:
                return "0." + moneyValue;
            default:
                String yuan = moneyValue.substring(0, length - 2);
                return yuan + "." + moneyValue.substring(length - 2);
        }
    }

    /**
     * 分转化为万元
     * 200000000--200万
     * 1--0.01元
     * 1234567992 --1234.567992万
     * 120002345678 --120002.345678万
     */
    public static String moneyExchangeFen2Wan(String moneyValue) {
        if (TextUtils.isEmpty(moneyValue)) {
            return "0";
        }

        final int length = moneyValue.length();
        //分<=2位 --> 0.0x~0.xx元
        if (length <= 2) {
            return (length == 1 ? "0.0" : "0.") + moneyValue + "元";
        }
        //元<=4位 --> 直接展示元
        String yuan = moneyValue.substring(0, length - 2);
        // Past four yuan digits the amount switches to wan. For "1234567992", yuan is "12345679"
        // and wan is "1234". The remainder is taken from moneyValue, so it holds the last four
        // yuan digits plus both fen digits, here "567992", giving "1234.567992万".
        int yuanLength = yuan.length();
        if (yuanLength <= 4) {
            return yuan + "元";
        }

        //yuanLength>4 ---> n万
        //n
        String wan = yuan.substring(0, yuanLength - 4);
        //万以下的部分（元的后四位加分）
        String yu = moneyValue.substring(yuanLength - 4);

        //去除小数部分末尾的零
        int dotLastIndex = yu.length();
        // Trailing zeros are trimmed from the remainder. If all are zero, as in "200000000" whose
        // remainder is "000000", the decimal part is dropped and the result is "200万".
        for (int i = dotLastIndex - 1; i >= 0; i--) {
            char ch = yu.charAt(i);
            if (ch != '0') {
                break;
            }
            dotLastIndex = i;
        }
        String dotLast = "";
        if (dotLastIndex > 0) {
            dotLast = yu.substring(0, dotLastIndex);
        }

        //拼结果
        StringBuilder resSb = new StringBuilder();
        if (dotLast.length() > 0) {
            wan += ("." + dotLast);
        }
        resSb.append(wan).append("万");
        return resSb.toString();
    }

    /**
     * 更新人数
     * 12--12
     * 1234--1234
     * 12345 --1.2万
     * 130011 --13.0万
     */
    public static String numExchangeWan(String numStr) {
        if (TextUtils.isEmpty(numStr)) {
            return "0";
        }
        final int length = numStr.length();

        if (length <= 4) {
            return numStr;
        }
        // Keeps one digit after the point by truncation, not rounding: "12345" gives "1.2万" and
        // "130011" gives "13.0万".
        String human = numStr.substring(0, length - 4) + "." + numStr.charAt(length - 4);
        return human + "万";
    }
}
