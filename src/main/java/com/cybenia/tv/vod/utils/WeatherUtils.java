/*
 * Maps a two-digit weather code from "00" to "31" to the drawable with the same number, returning
 * 0 for any other code.
 */
package com.cybenia.tv.vod.utils;

import com.cybenia.tv.vod.R;

public class WeatherUtils {
    /**
     * Keys are zero-padded two-character strings, so "1" or " 01" never match "01".
     */
    private static final String ID_00_KEY = "00";
    private static final String ID_01_KEY = "01";
    private static final String ID_02_KEY = "02";
    private static final String ID_03_KEY = "03";
    private static final String ID_04_KEY = "04";
    private static final String ID_05_KEY = "05";
    private static final String ID_06_KEY = "06";
    private static final String ID_07_KEY = "07";
    private static final String ID_08_KEY = "08";
    private static final String ID_09_KEY = "09";
    private static final String ID_10_KEY = "10";
    private static final String ID_11_KEY = "11";
    private static final String ID_12_KEY = "12";
    private static final String ID_13_KEY = "13";
    private static final String ID_14_KEY = "14";
    private static final String ID_15_KEY= "15";
    private static final String ID_16_KEY = "16";
    private static final String ID_17_KEY = "17";
    private static final String ID_18_KEY = "18";
    private static final String ID_19_KEY = "19";
    private static final String ID_20_KEY = "20";
    private static final String ID_21_KEY = "21";
    private static final String ID_22_KEY = "22";
    private static final String ID_23_KEY = "23";
    private static final String ID_24_KEY = "24";
    private static final String ID_25_KEY = "25";
    private static final String ID_26_KEY = "26";
    private static final String ID_27_KEY = "27";
    private static final String ID_28_KEY = "28";
    private static final String ID_29_KEY= "29";
    private static final String ID_30_KEY = "30";
    private static final String ID_31_KEY = "31";

    /**
     * A switch on a String compares with equals, so matching is exact and case-sensitive. It calls
     * hashCode first, so a null id throws NullPointerException. Android never assigns resource id
     * 0, so callers can test the result against 0 before setting an image. For example, "07"
     * returns R.drawable.ic_07, while "7" and "32" both return 0.
     */
    public static int getWeatherIcon(String id) {
        // Starts at 0 so any code without a case returns it.
        int res = 0;
        switch (id) {
            // Each case pairs code NN with drawable ic_NN: 32 codes, "00" through "31", with no
            // gaps and no shared icons.
            case ID_00_KEY:
                res = R.drawable.ic_00;
                break;
            case ID_01_KEY:
                res = R.drawable.ic_01;
                break;
            case ID_02_KEY:
                res = R.drawable.ic_02;
                break;
            case ID_03_KEY:
                res = R.drawable.ic_03;
                break;
            case ID_04_KEY:
                res = R.drawable.ic_04;
                break;
            case ID_05_KEY:
                res = R.drawable.ic_05;
                break;
            case ID_06_KEY:
                res = R.drawable.ic_06;
                break;
            case ID_07_KEY:
                res = R.drawable.ic_07;
                break;
            case ID_08_KEY:
                res = R.drawable.ic_08;
                break;
            case ID_09_KEY:
                res = R.drawable.ic_09;
                break;
            case ID_10_KEY:
                res = R.drawable.ic_10;
                break;
            case ID_11_KEY:
                res = R.drawable.ic_11;
               break;
            case ID_12_KEY:
                res = R.drawable.ic_12;
                break;
            case ID_13_KEY:
                res = R.drawable.ic_13;
                break;
            case ID_14_KEY:
                res = R.drawable.ic_14;
                break;
            case ID_15_KEY:
                res = R.drawable.ic_15;
                break;
            case ID_16_KEY:
                res = R.drawable.ic_16;
                break;
            case ID_17_KEY:
                res = R.drawable.ic_17;
                break;
            case ID_18_KEY:
                res = R.drawable.ic_18;
                break;
            case ID_19_KEY:
                res = R.drawable.ic_19;
                break;
            case ID_20_KEY:
                res = R.drawable.ic_20;
                break;
            case ID_21_KEY:
                res = R.drawable.ic_21;
                break;
            case ID_22_KEY:
                res = R.drawable.ic_22;
                break;
            case ID_23_KEY:
                res = R.drawable.ic_23;
                break;
            case ID_24_KEY:
                res = R.drawable.ic_24;
                break;
            case ID_25_KEY:
                res = R.drawable.ic_25;
                break;
            case ID_26_KEY:
                res = R.drawable.ic_26;
                break;
            case ID_27_KEY:
                res = R.drawable.ic_27;
                break;
            case ID_28_KEY:
                res = R.drawable.ic_28;
                break;
            case ID_29_KEY:
                res = R.drawable.ic_29;
                break;
            case ID_30_KEY:
                res = R.drawable.ic_30;
                break;
            case ID_31_KEY:
                res = R.drawable.ic_31;
                break;
            // Unknown codes leave res at 0 rather than falling back to a default icon.
            default:
                break;
        }
        // A single return after the switch, so each case only assigns and breaks.
        return res;
    }

}
