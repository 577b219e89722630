/*
 * Callbacks through which the grid presenter replaces, appends to, or reports failures on grid
 * content.
 */
package com.cybenia.tv.vod.child.grid;

import java.util.List;

public interface ChildGridView {
    void updateContentView(Object data);

    void addContentData(List<?> contentList);

    void showErrorView();

    void addContentDataError();
}
