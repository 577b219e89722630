/*
 * Pre-exam state: the exam list, the current status, the time of the status change, and the room
 * and bonus.
 */
package com.sohu.qianfanott.bean;

import java.util.List;

/**
 * title:预考试bean
 */
public class ExamPreInfo {

    public List<ExamConf> exams; // 考试列表
    public long ts;              // 当前时间
    public int status;      // 当前竞答状态
    public long startTime;       // 发生状态变化的时间戳
    public long bonus;
    public String roomid;
    public String programNumber; // 节目号码

    @Override
    public String toString() {
        // programNumber is not printed. The exams list prints each ExamConf with the default
        // Object toString, because ExamConf does not override it.
        return "ExamPreInfo{" +
                "ts=" + ts +
                ", status=" + status +
                ", startTime=" + startTime +
                ", bonus=" + bonus +
                ", roomid='" + roomid + '\'' +
                ", exams=" + exams +
                '}';
    }
}
