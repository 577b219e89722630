/*
 * Lists five playback quality levels, each with a display label and a stable integer code from 1
 * to 5. valueToType reverses getValue.
 */
package com.cybenia.vod.moudle.play.entity;

public enum DefinitionType {
    FLUENCY,//流畅
    HIGH,//高清
    SUPER,//超清
    ORIGINAL,//原画
    AUTO;//自动
    
    @Override
    public String toString() {
        // Starts at the AUTO label, so the default branch still yields a label; it cannot be
        // reached while every constant has its own case.
        String r = "自动";
        switch (this) {
        case FLUENCY:
            r = "流畅";
            break;
        case HIGH:
            r = "高清";
            break;
        case SUPER:
            r = "超清";
            break;
        case ORIGINAL:
            r = "原画";
            break;
        case AUTO:
            r = "自动";
            break;
        default:
            break;
        }
        return r;
    }
    
    /**
     * Codes are written out per constant rather than taken from ordinal(), so reordering the
     * constants keeps FLUENCY at 1 and AUTO at 5.
     */
    public int getValue() {
        int r = 5;
        switch (this) {
        case FLUENCY:
            r = 1;
            break;
        case HIGH:
            r = 2;
            break;
        case SUPER:
            r = 3;
            break;
        case ORIGINAL:
            r = 4;
            break;
        case AUTO:
            r = 5;
            break;
        default:
            break;
        }
        return r;
    }
    
    public static DefinitionType valueToType(int value) {
        // Any unknown code, such as 0, 6 or -1, falls back to AUTO. For each of the five
        // constants, valueToType(t.getValue()) returns t.
        DefinitionType r = AUTO;
        switch (value) {
        case 1:
            r = FLUENCY;
            break;
        case 2:
            r = HIGH;
            break;
        case 3:
            r = SUPER;
            break;
        case 4:
            r = ORIGINAL;
            break;
        case 5:
            r = AUTO;
            break;
        default:
            break;
        }
        return r;
    }
}
