package com.sohu.qianfanott.bean;

/**
 * Description:ExamTreasureResult 定义
 */
public class ExamTreasureResult  {
    /**
     * Treat any value other than 1 as no win.
     */
    public int isWin;        // 1中奖, 0没中奖
    public String name;         // 宝箱抽到的名称
    public String pic;          // 图片
    public String title;        // 文字
}
