package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class PointRecordInfo {
    public int status;
    public String message;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public int count;
        public ResultBean result;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {
            public List<ScoreRecordsBean> scoreRecords;

            public List<ScoreRecordsBean> getScoreRecords() {
                return scoreRecords;
            }

            public void setScoreRecords(List<ScoreRecordsBean> scoreRecords) {
                this.scoreRecords = scoreRecords;
            }

            public static class ScoreRecordsBean {
                public int taskId;
                public String name;
                public int opType;
                public int score;
                public int totalScore;
                public long createTime;

                public int getTaskId() {
                    return taskId;
                }

                public void setTaskId(int taskId) {
                    this.taskId = taskId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getOpType() {
                    return opType;
                }

                public void setOpType(int opType) {
                    this.opType = opType;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public int getTotalScore() {
                    return totalScore;
                }

                public void setTotalScore(int totalScore) {
                    this.totalScore = totalScore;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
