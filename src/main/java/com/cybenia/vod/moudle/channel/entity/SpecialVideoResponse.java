/*
 * Serializable response carrying a list of SpecialVideoSubject entries with a count, a result code
 * and a message. count is set on its own, so it can differ from subjects.size(), and resCode has
 * no getter here.
 */
package com.cybenia.vod.moudle.channel.entity;

import java.io.Serializable;
import java.util.List;

public class SpecialVideoResponse implements Serializable{
    private static final long serialVersionUID = 4310270657568529924L;
    private List<SpecialVideoSubject> subjects;

    private String resCode;
    private String resMessage;
    
    public String getResMessage() {
        return resMessage;
    }


    private int count;
    
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public List<SpecialVideoSubject> getSubjects() {
        return subjects;
    }
    public void setSubjects(List<SpecialVideoSubject> subjects) {
        this.subjects = subjects;
    }
}
