/*
 * Carries a single boolean, fixed at construction, that tells whoever reads it whether this load
 * is the first.
 */
package com.cybenia.vod.moudle.play.event;

public class CommentDataLoadEvent {
    public CommentDataLoadEvent(boolean isFirst){
        this.isFirst = isFirst;
    }
    private boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }
}
