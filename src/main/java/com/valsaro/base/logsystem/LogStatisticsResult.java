/*
 * Serializable value holder for a cause string and six counters: received, realtime-sent, saved,
 * sent, failed-to-save and remaining files. All fields are public and are set once by the
 * constructor.
 */
package com.valsaro.base.logsystem;

import java.io.Serializable;

public class LogStatisticsResult implements Serializable
{
    private static final long serialVersionUID = -236022399874637946L;

    public String mCause;

    public int mReceivedNum;
    public int mRealtimeSendNum;
    public int mSavedNum;
    public int mSendNum;
    public int mSavedFailLogNum;
    public int mRemainFileNum;

    public LogStatisticsResult(String cause,
            int receivedNum, int realtimeSendNum,
            int savedNum, int sendNum, int savedFailLogNum, int logFileNum)
    {
        mCause = cause;
        mReceivedNum = receivedNum;
        mRealtimeSendNum = realtimeSendNum;
        mSavedNum = savedNum;
        mSendNum = sendNum;
        mSavedFailLogNum = savedFailLogNum;
        // The logFileNum argument is stored as mRemainFileNum.
        mRemainFileNum = logFileNum;
    }
}
