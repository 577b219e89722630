/*
 * Wraps one AlbumComment.CommentData value set in the constructor. The getter returns that same
 * reference, and a null argument is stored as given.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.play.entity.AlbumComment;

public class CommentDataEvent {
    private AlbumComment.CommentData commentData;
    public CommentDataEvent(AlbumComment.CommentData commentData){
        this.commentData = commentData;
    }

    public AlbumComment.CommentData getCommentData() {
        return commentData;
    }
}
