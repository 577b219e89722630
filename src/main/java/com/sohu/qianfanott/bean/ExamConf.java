/*
 * Plain data holder for one exam configuration entry, as listed in ExamPreInfo.exams.
 */
package com.sohu.qianfanott.bean;

/**
 * Description:ExamConf 定义
 */
public class ExamConf {
    public String id;         // 考试的id
    public String roomid;
    public long bonus;
    public String startTimeStr;
    public int num;
    public int status;
    public long startTime;
    public int groupMode;
}
