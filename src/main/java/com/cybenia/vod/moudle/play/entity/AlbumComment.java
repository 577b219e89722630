/*
 * Models a paged comment listing: an outer status code and text, plus a CommentData page whose
 * list holds Comment records. Callers read getData(), then getList(), then each Comment's getters.
 * No constructor or setter here assigns any field, so every getter returns whatever was written
 * into the object from outside these methods, or the field's initial value.
 */
package com.cybenia.vod.moudle.play.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumComment implements Serializable {

    private static final long serialVersionUID = -7478439997700519728L;
    /**
     * Null until filled from outside; callers must check it before calling getList().
     */
    private CommentData data;
    private int status;
    private String statusText;

    public CommentData getData() {
        return data;
    }

    /**
     * Non-static inner class, so each CommentData keeps a reference to its enclosing AlbumComment,
     * and serializing it serializes that outer object too.
     */
    public class CommentData implements Serializable {

        private static final long serialVersionUID = 5035659576617894421L;

        private int count;
        private int size;
        private int start;
        private int allcount;
        private int allCount;
        private ArrayList<Comment> comments;

        public int getCount() {
            return count;
        }

        public int getSize() {
            return size;
        }

        /**
         * Returns the comments field itself, not a copy; nothing here initializes it, so it can be
         * null.
         */
        public ArrayList<Comment> getList() {
            return comments;
        }
    }

    public class Comment implements Serializable {

        private static final long serialVersionUID = 6693619472065171900L;

        private long time;
        /**
         * The String fields start as empty strings, so their getters give "" rather than null
         * unless overwritten; time starts at 0.
         */
        private String content = "";
        private String createTime = "";
        private String nickname = "";
        private String smallphoto = "";
        private String username = "";
        private String date = "";

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSmallphoto() {
            return smallphoto;
        }

        public String getUsername() {
            return username;
        }

        public String getDate() {
            return date;
        }


    }
}
