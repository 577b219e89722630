package com.cybenia.tv.vod.model;

/** One chat comment of a live room. */
public class LiveCommitModel {
    public String username;
    public String commit;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCommit() {
        return commit;
    }

    public void setCommit(String commit) {
        this.commit = commit;
    }
}
