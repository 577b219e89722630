/*
 * Contract for layouts that accept a listener to override focus search.
 */
package com.cybenia.tv.vod.lib.widgets;

public interface IFocusSearchLayout {
    /**
     * 注册焦点搜索监听器.
     *
     * @param listener 焦点搜索监听器
     */
    void registerBaseLayoutFocusSearchListener(OnBaseLayoutFocusSearchListener listener);
}
