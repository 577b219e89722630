/*
 * Translates between server and player quality codes using one fixed table of eleven pairs. The
 * server-to-player direction looks up keys; the reverse direction scans the values.
 */
package com.cybenia.tv.vod.utils;

import android.util.SparseIntArray;

public class DefinitionHelper {
    /**
     * 后台返回清晰度:1/2/21/31/32/51/...    播放器中定义的清晰度:2/1/4/8/16/32...
     */

    static SparseIntArray definitionMap = new SparseIntArray(11);

    static {
        // Each player value appears only once, so the reverse lookup below gives exactly one
        // server code.
        definitionMap.put(1, 2);
        definitionMap.put(2, 1);
        definitionMap.put(21, 4);
        definitionMap.put(31, 8);
        definitionMap.put(32, 16);
        definitionMap.put(51, 32);

        definitionMap.put(261, 34);
        definitionMap.put(263, 33);
        definitionMap.put(265, 35);
        definitionMap.put(267, 36);
        definitionMap.put(269, 37);
    }

    public static int getServerDefinitionByPlayerDefinition(int definition) {
        return getServerDefinitionByPlayerDefinition(definition, 0);
    }

    public static int getServerDefinitionByPlayerDefinition(int definition, int defaultValue) {
        // indexOfValue scans the table linearly; e.g. player 8 finds the entry keyed 31 and
        // returns 31, while an unknown value returns defaultValue.
        int index = definitionMap.indexOfValue(definition);
        return index >= 0 ? definitionMap.keyAt(index) : defaultValue;
    }

    public static int getPlayerDefinitionByServerDefinition(int definition, int defaultValue) {
        return definitionMap.get(definition, defaultValue);
    }

    public static int getPlayerDefinitionByServerDefinition(int definition) {
        // An unmapped server code returns 0, the SparseIntArray default.
        return definitionMap.get(definition);
    }
}
