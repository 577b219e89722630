package com.cybenia.tv.vod.lib.db.greendao;

/**
 * Entity of table "MY_MESSAGE". The session registers it with its DAO; no screen reads its rows,
 * so it holds the key alone.
 */
public class MyMessage {

    private Long id;

    public MyMessage() {
    }

    public MyMessage(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
